/*
 * Maps an input by kind. Kind 0 reports whether a database is read-only, kind 1 wraps a Community
 * in a CommunityItem, and kind 2 converts a Resource's page through PageConverter. Any other kind
 * only casts the input to Boolean.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quaranix.messenger.android.io.persistence.data.Community;
import com.quaranix.messenger.android.io.persistence.data.Page;

import community.CommunityItem;

import converter.PageConverter;

import kotlin.jvm.internal.Intrinsics;

import app.repository.Resource;

/**
 * kind selects the case in apply. Kind 3 and any unlisted kind cast the input to Boolean.
 */
public final class ModelMapper implements androidx.arch.core.util.Function<Object, Object> {
    public static final ModelMapper ROLE_MAPPER = new ModelMapper(0);
    public static final ModelMapper COMMUNITY_MAPPER = new ModelMapper(1);
    public static final ModelMapper PAGE_MAPPER = new ModelMapper(2);
    public static final ModelMapper DEFAULT_MAPPER = new ModelMapper(3);

    public final int kind;

    public ModelMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object it) {
        switch ( kind ) {
            case 0:
                // Returns the database's read-only state, boxed as a Boolean.
                return ((SupportSQLiteDatabase) it).isReadOnly();

            case 1:
                // Throws at once on a null input.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                return new CommunityItem( (Community) it);

            case 2:
                // Unlike the reading kinds of the other mappers, this one has no null check: the
                // Resource must be non-null, and the page from getData goes unchecked to
                // PageConverter.convert.
                final Page page = (Page) ((Resource) it).getData();
                return PageConverter.convert( page );

            default:
                return (Boolean) it;
        }
    }
}
