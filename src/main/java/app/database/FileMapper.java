/*
 * Maps an input to a value chosen by kind. Kind 0 reports whether a database is in a transaction.
 * Kinds 1 and 2 pull a comment count out of a Resource, kind 3 reads a timeline item's flagged
 * field, and kinds 4 and up wrap a Page, an article or an Entry in its list item type. Reading
 * kinds turn missing data into 0 or false, while wrapping kinds throw on a null input.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quaranix.messenger.android.io.persistence.data.FileDetails;
import com.quaranix.messenger.android.io.persistence.data.Page;

import entries.EntryItem;

import items.ArticleItem;

import kotlin.jvm.internal.Intrinsics;

import entity.BlogArticleEntity;
import model.Entry;
import model.TimelineItem;

import pages.PageItem;

import app.repository.Resource;

/**
 * kind selects the case in apply. Kind 6 and any unlisted kind wrap an Entry.
 */
public final class FileMapper implements androidx.arch.core.util.Function<Object, Object> {
    public static final FileMapper TRANSACTION_COUNT = new FileMapper(0);
    public static final FileMapper FILE_COMMENT_COUNT = new FileMapper(1);
    public static final FileMapper ARTICLE_COMMENT_COUNT = new FileMapper(2);
    public static final FileMapper FILE_FLAG = new FileMapper(3);
    public static final FileMapper PAGE_WRAP = new FileMapper(4);
    public static final FileMapper ARTICLE_WRAP = new FileMapper(5);
    public static final FileMapper DEFAULT_WRAP = new FileMapper(6);

    public final int kind;

    public FileMapper( int kind ) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object it) {
        switch ( kind ) {
            case 0:
                // Returns whether the database currently has an open transaction, boxed as a
                // Boolean.
                return ((SupportSQLiteDatabase) it).inTransaction();
            case 1:
                final Resource fileResource = (Resource) it;
                final FileDetails details = fileResource != null ? (FileDetails) fileResource.getData() : null;
                final Integer commentCount = details != null ? details.getCommentCount() : null;
                // Example: data whose getCommentCount() is 7 gives 7, and a null Resource, null
                // data or a null count gives 0.
                return commentCount != null ? commentCount : 0;
            case 2:
                final Resource articleResource = (Resource) it;
                final BlogArticleEntity article = articleResource != null ? (BlogArticleEntity) articleResource.getData() : null;
                // A null Resource or null data gives 0 here too.
                return article != null ? article.commentCount : 0;
            case 3:
                final TimelineItem.TimelineItemHolder holder = (TimelineItem.TimelineItemHolder) it;
                // Gives false unless the holder and its item are both present and item.flagged is
                // true.
                return holder != null && holder.item != null && holder.item.flagged;
            case 4:
                final Page page = (Page) it;
                Intrinsics.checkNotNullExpressionValue(page, "it");
                return new PageItem( page );
            case 5:
                Intrinsics.checkNotNullExpressionValue(it, "it");
                return new ArticleItem( (BlogArticleEntity) it);
            // Reached for kind 6 and for any kind outside 0 to 5.
            default:
                Intrinsics.checkNotNullExpressionValue(it, "it");
                return new EntryItem( (Entry) it);
        }
    }
}
