/*
 * Converts an input according to kind. Kind 0 runs a compiled statement's executeInsert and
 * returns the row id. Kind 1 wraps FileDetails in a FileDetailsItem, kind 2 wraps a Community in a
 * CommunityItem, and any other kind only casts the input to Boolean. Both wrapping kinds throw on
 * a null input.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaranix.messenger.android.io.persistence.data.Community;
import com.quaranix.messenger.android.io.persistence.data.FileDetails;

import community.CommunityItem;

import files.FileDetailsItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind selects the case in apply. Kind 3 and any unlisted kind cast the input to Boolean.
 */
public final class DetailsMapper implements androidx.arch.core.util.Function<Object, Object> {
    public static final DetailsMapper STATEMENT_UNWRAP = new DetailsMapper(0);
    public static final DetailsMapper FILE_DETAILS_WRAP = new DetailsMapper(1);
    public static final DetailsMapper COMMUNITY_WRAP = new DetailsMapper(2);
    public static final DetailsMapper DEFAULT_BOOLEAN = new DetailsMapper(3);

    public final int kind;

    public DetailsMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object it) {
        switch ( kind ) {
            case 0:
                // The long row id from executeInsert is returned boxed as a Long.
                return ((SupportSQLiteStatement)it).executeInsert();
            case 1:
                FileDetails details = (FileDetails)it;
                Intrinsics.checkNotNullExpressionValue(details, "it");
                return new FileDetailsItem(details);
            case 2:
                Community community = (Community)it;
                Intrinsics.checkNotNullExpressionValue(community, "it");
                return new CommunityItem(community);
            default:
                // A null input passes the cast and is returned as null, while an input of another
                // type throws ClassCastException.
                return (Boolean) it;
        }
    }}
