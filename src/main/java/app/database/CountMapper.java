/*
 * Turns one input object into a result chosen by the integer kind, for use as an androidx Function
 * such as a LiveData transformation. Kinds 0 to 4 read a single value: the database version, a
 * Community's enabled flag inside a new MutableLiveData, a ContactInfoItem built from a Contact,
 * an article's enabled flag taken from a Resource, or a timeline item's comment count. Each
 * constant is one shared instance per kind, and kind is final.
 */
package app.database;

import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quaranix.messenger.android.io.persistence.data.Community;

import contacts.ContactMappers;

import items.ArticleItem;

import kotlin.jvm.internal.Intrinsics;

import entity.BlogArticleEntity;
import model.Contact;
import model.ContactInfo;
import model.ContactInfoItem;
import model.TimelineItem;

import app.repository.Resource;

/**
 * kind selects the case in apply. Kind 5 and any unlisted kind wrap a BlogArticleEntity rather than
 * returning a flag.
 */
public final class CountMapper implements androidx.arch.core.util.Function<Object, Object> {
    /**
     * apply switches only on kind, so each constant behaves as its number's case does, whatever
     * its name says.
     */
    public static final CountMapper SQL_ROW_COUNT = new CountMapper(0);
    public static final CountMapper COMMUNITY_ENABLED = new CountMapper(1);
    public static final CountMapper CONTACT_INFO = new CountMapper(2);
    public static final CountMapper ARTICLE_ENABLED = new CountMapper(3);
    public static final CountMapper COMMENT_COUNT = new CountMapper(4);
    public static final CountMapper DEFAULT_FLAG = new CountMapper(5);

    public final int kind;

    public CountMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object it) {
        switch ( kind ) {
            case 0:
                return ((SupportSQLiteDatabase) it).getVersion();

            case 1:
                final MutableLiveData<Boolean> result = new MutableLiveData<>();
                // A null Community gives false instead of failing on the cast.
                result.setValue( it != null ? ((Community) it).isEnabled() : false);
                return result;

            case 2:
                // Throws at once on a null input, before the Contact reaches ContactMappers.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                final ContactInfo contact = ContactMappers.toContactInfo( (Contact) it);
                return new ContactInfoItem( contact );

            case 3:
                final Resource resource = (Resource) it;
                final BlogArticleEntity article = resource != null ? (BlogArticleEntity) resource.getData() : null;
                // A null Resource, null data or a disabled article all give false.
                return article != null && article.enabled;

            case 4:
                final TimelineItem.TimelineItemHolder item = (TimelineItem.TimelineItemHolder) it;
                final Integer count = item != null && item.item != null ? item.item.commentCount : null;
                // A missing holder, item or count gives 0, so this kind never returns null.
                return count != null ? count : 0;

            default:
                // Reached for kind 5 and for any kind outside 0 to 4.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                return new ArticleItem( (BlogArticleEntity) it);
        }
    }
}
