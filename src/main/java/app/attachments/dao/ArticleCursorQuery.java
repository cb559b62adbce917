/*
 * Turns the rows of a paged article query into BlogArticleEntity objects. The class extends Room's
 * LimitOffsetDataSource, which runs the query one page at a time and hands each page's cursor to
 * convertRows. convertRows looks up every column position by name once, then walks the rows in
 * order and builds one entity per row. Text, number and flag columns are read directly from the
 * cursor. The author, original author, translations, permissions and like count columns are stored
 * as strings and become objects through the converters reached via holder.dao.
 */
package app.attachments.dao;

import android.database.Cursor;

import com.quaranix.messenger.android.io.model.receive.BlogArticleTranslationResponse;
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse;
import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor;
import entity.BlogArticleEntity;

import java.util.ArrayList;
import java.util.List;

public class ArticleCursorQuery extends androidx.room.paging.LimitOffsetDataSource<BlogArticleEntity> {
    /**
     * Gives convertRows its route to holder.dao.converters for the five string-encoded columns; it
     * is set once in the constructor and is never reassigned.
     */
    public final BlogArticleDao.ArticleQueryHolder holder;

    /**
     * The database, statement, transaction flag and table names go to the base class, which
     * watches those tables for changes. holder must be non-null by the time convertRows runs,
     * because every row dereferences it.
     */
    public ArticleCursorQuery(BlogArticleDao.ArticleQueryHolder holder, androidx.room.RoomDatabase db, androidx.sqlite.db.SupportSQLiteQuery _statement, boolean _inTransaction, boolean _createFlow, String... _tables) {
        super(db, _statement, _inTransaction, _tables);
        this.holder = holder;
    }

    /**
     * The base class calls this with a cursor positioned before the first row of one page. Rows
     * are read forward with moveToNext, so a cursor that has already been advanced yields fewer
     * entities. An empty page gives an empty list, never null. The cursor is not closed here.
     */
    @Override
    public List<BlogArticleEntity> convertRows(Cursor _cursor) {
        // These holders are declared once but assigned on every row before they are read, so no
        // value carries over from the previous row.
        Integer _tmp;
        Boolean _tmpShowTeaserWithText;
        Long _tmpCreated;
        Long _tmpUpdated;
        Long _tmpPublishDate;
        String _tmpAppId;
        // Positions are resolved once per page rather than once per row. getColumnIndexOrThrow
        // fails at once if the query's result lacks any of these 27 columns, so a query that
        // selects fewer columns cannot use this mapper.
        int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        int _cursorIndexOfAppId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
        int _cursorIndexOfSenderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
        int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        int _cursorIndexOfTeaserText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "teaserText");
        int _cursorIndexOfTeaserImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "teaserImageUrl");
        int _cursorIndexOfTeaserImageWideUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "teaserImageWideUrl");
        int _cursorIndexOfShowTeaserWithText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showTeaserWithText");
        int _cursorIndexOfSenderName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
        int _cursorIndexOfSenderType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
        int _cursorIndexOfTypeName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
        int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
        int _cursorIndexOfPublishDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
        int _cursorIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author");
        int _cursorIndexOfOriginalAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originalAuthor");
        int _cursorIndexOfSenderAvatarImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "senderAvatarImageUrl");
        int _cursorIndexOfPublishAsAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publishAsAuthor");
        int _cursorIndexOfTranslations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "translations");
        int _cursorIndexOfDefaultLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
        int _cursorIndexOfPublished = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "published");
        int _cursorIndexOfPermissions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
        int _cursorIndexOfLikeCountResponse = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "likeCountResponse");
        int _cursorIndexOfCommentCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
        int _cursorIndexOfSubscriptionToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionToken");
        int _cursorIndexOfPersonalFeedItem = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "personalFeedItem");
        int _cursorIndexOfSubscribedForNotifications = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedForNotifications");
        // Sized from getCount so that one page of entities fits without the list growing.
        List<BlogArticleEntity> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            // Each text column reads as null when the stored value is SQL NULL, and as its string
            // otherwise.
            String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfAppId)) {
                _tmpAppId = null;
            } else {
                _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            String _tmpSenderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId);
            String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            String _tmpTeaserText = _cursor.isNull(_cursorIndexOfTeaserText) ? null : _cursor.getString(_cursorIndexOfTeaserText);
            String _tmpTeaserImageUrl = _cursor.isNull(_cursorIndexOfTeaserImageUrl) ? null : _cursor.getString(_cursorIndexOfTeaserImageUrl);
            String _tmpTeaserImageWideUrl = _cursor.isNull(_cursorIndexOfTeaserImageWideUrl) ? null : _cursor.getString(_cursorIndexOfTeaserImageWideUrl);
            // This flag stays three-valued. NULL gives null, 0 gives false, and any other stored
            // integer gives true, so 1 and 7 both map to true.
            if (_cursor.isNull(_cursorIndexOfShowTeaserWithText)) {
                _tmp = null;
            } else {
                _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfShowTeaserWithText));
            }
            if (_tmp == null) {
                _tmpShowTeaserWithText = null;
            } else {
                _tmpShowTeaserWithText = Boolean.valueOf(_tmp.intValue() != 0);
            }
            String _tmpSenderName = _cursor.isNull(_cursorIndexOfSenderName) ? null : _cursor.getString(_cursorIndexOfSenderName);
            String _tmpSenderType = _cursor.isNull(_cursorIndexOfSenderType) ? null : _cursor.getString(_cursorIndexOfSenderType);
            String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
            // The three timestamps are boxed, so a NULL column stays null instead of turning into
            // 0.
            if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmpCreated = null;
            } else {
                _tmpCreated = Long.valueOf(_cursor.getLong(_cursorIndexOfCreated));
            }
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
                _tmpUpdated = null;
            } else {
                _tmpUpdated = Long.valueOf(_cursor.getLong(_cursorIndexOfUpdated));
            }
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                _tmpPublishDate = null;
            } else {
                _tmpPublishDate = Long.valueOf(_cursor.getLong(_cursorIndexOfPublishDate));
            }
            // The author column holds a string encoding. The converter alone decides how that
            // string, or null, becomes a SenderItemResponse.
            String _tmp2 = _cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor);
            SenderItemResponse _tmpAuthor = this.holder.dao.converters.toSenderItemResponse(_tmp2);
            String _tmp3 = _cursor.isNull(_cursorIndexOfOriginalAuthor) ? null : _cursor.getString(_cursorIndexOfOriginalAuthor);
            NewsOriginalAuthor _tmpOriginalAuthor = this.holder.dao.converters.toNewsOriginalAuthor(_tmp3);
            String _tmpSenderAvatarImageUrl = _cursor.isNull(_cursorIndexOfSenderAvatarImageUrl) ? null : _cursor.getString(_cursorIndexOfSenderAvatarImageUrl);
            // The non-null flags skip the isNull check. The stored integer is compared with 0, so
            // 0 gives false and any other value gives true.
            boolean _tmpPublishAsAuthor = _cursor.getInt(_cursorIndexOfPublishAsAuthor) != 0;
            // Translations, permissions and the like count take the same route as author: the raw
            // string, or null, goes to the matching converter.
            String _tmp4 = _cursor.isNull(_cursorIndexOfTranslations) ? null : _cursor.getString(_cursorIndexOfTranslations);
            List<BlogArticleTranslationResponse> _tmpTranslations = this.holder.dao.converters.toTranslations(_tmp4);
            String _tmpDefaultLanguage = _cursor.isNull(_cursorIndexOfDefaultLanguage) ? null : _cursor.getString(_cursorIndexOfDefaultLanguage);
            boolean _tmpPublished = _cursor.getInt(_cursorIndexOfPublished) != 0;
            String _tmp5 = _cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions);
            PermissionsResponse _tmpPermissions = this.holder.dao.converters.toPermissionsResponse(_tmp5);
            String _tmp6 = _cursor.isNull(_cursorIndexOfLikeCountResponse) ? null : _cursor.getString(_cursorIndexOfLikeCountResponse);
            LikeCountResponse _tmpLikeCountResponse = this.holder.dao.converters.toLikeCountResponse(_tmp6);
            // commentCount is a primitive int, read without a null check.
            int _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            String _tmpSubscriptionToken = _cursor.isNull(_cursorIndexOfSubscriptionToken) ? null : _cursor.getString(_cursorIndexOfSubscriptionToken);
            boolean _tmpPersonalFeedItem = _cursor.getInt(_cursorIndexOfPersonalFeedItem) != 0;
            boolean _tmpSubscribedForNotifications = _cursor.getInt(_cursorIndexOfSubscribedForNotifications) != 0;
            // The arguments are positional and follow the entity constructor's parameter order.
            // Adding or moving a column means changing the reads above and this call together.
            BlogArticleEntity _item = new BlogArticleEntity(_tmpId, _tmpAppId, _tmpSenderId, _tmpTitle, _tmpTeaserText, _tmpTeaserImageUrl, _tmpTeaserImageWideUrl, _tmpShowTeaserWithText, _tmpSenderName, _tmpSenderType, _tmpTypeName, _tmpCreated, _tmpUpdated, _tmpPublishDate, _tmpAuthor, _tmpOriginalAuthor, _tmpSenderAvatarImageUrl, _tmpPublishAsAuthor, _tmpTranslations, _tmpDefaultLanguage, _tmpPublished, _tmpPermissions, _tmpLikeCountResponse, _tmpCommentCount, _tmpSubscriptionToken, _tmpPersonalFeedItem, _tmpSubscribedForNotifications);
            _result.add(_item);
        }
        // Entities keep cursor order, so each page follows whatever ordering the query itself
        // sets.
        return _result;
    }
}
