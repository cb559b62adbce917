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

/**
 * Maps each cursor row to a BlogArticleEntity, using the converters of the DAO reached through
 * holder. ArticleFeedCursorQuery repeats this mapping line for line, so a column that is added,
 * renamed or retyped here has to change there too.
 */
public class ArticleCursorQuery extends g1.a_2<BlogArticleEntity> {
    public final BlogArticleDao.ArticleQueryHolder holder;

    public ArticleCursorQuery(BlogArticleDao.ArticleQueryHolder holder, e1.y_2 db, e1.b0_2 _statement, boolean _inTransaction, boolean _createFlow, String... _tables) {
        super(db, _statement, _inTransaction, _createFlow, _tables);
        this.holder = holder;
    }

    /**
     * Reads from the cursor's current position to its end. A cursor with no rows gives an empty
     * list, never null.
     */
    @Override
    public List<BlogArticleEntity> m(Cursor _cursor) {
        Integer _tmp;
        Boolean _tmpShowTeaserWithText;
        Long _tmpCreated;
        Long _tmpUpdated;
        Long _tmpPublishDate;
        String _tmpAppId;
        // Each index is taken once here from its column name and reused for every row in the loop.
        // The names must match the column names the query returns.
        int _cursorIndexOfId = h1.b_2.b(_cursor, "id");
        int _cursorIndexOfAppId = h1.b_2.b(_cursor, "appId");
        int _cursorIndexOfSenderId = h1.b_2.b(_cursor, "senderId");
        int _cursorIndexOfTitle = h1.b_2.b(_cursor, "title");
        int _cursorIndexOfTeaserText = h1.b_2.b(_cursor, "teaserText");
        int _cursorIndexOfTeaserImageUrl = h1.b_2.b(_cursor, "teaserImageUrl");
        int _cursorIndexOfTeaserImageWideUrl = h1.b_2.b(_cursor, "teaserImageWideUrl");
        int _cursorIndexOfShowTeaserWithText = h1.b_2.b(_cursor, "showTeaserWithText");
        int _cursorIndexOfSenderName = h1.b_2.b(_cursor, "senderName");
        int _cursorIndexOfSenderType = h1.b_2.b(_cursor, "senderType");
        int _cursorIndexOfTypeName = h1.b_2.b(_cursor, "typeName");
        int _cursorIndexOfCreated = h1.b_2.b(_cursor, "created");
        int _cursorIndexOfUpdated = h1.b_2.b(_cursor, "updated");
        int _cursorIndexOfPublishDate = h1.b_2.b(_cursor, "publishDate");
        int _cursorIndexOfAuthor = h1.b_2.b(_cursor, "author");
        int _cursorIndexOfOriginalAuthor = h1.b_2.b(_cursor, "originalAuthor");
        int _cursorIndexOfSenderAvatarImageUrl = h1.b_2.b(_cursor, "senderAvatarImageUrl");
        int _cursorIndexOfPublishAsAuthor = h1.b_2.b(_cursor, "publishAsAuthor");
        int _cursorIndexOfTranslations = h1.b_2.b(_cursor, "translations");
        int _cursorIndexOfDefaultLanguage = h1.b_2.b(_cursor, "defaultLanguage");
        int _cursorIndexOfPublished = h1.b_2.b(_cursor, "published");
        int _cursorIndexOfPermissions = h1.b_2.b(_cursor, "permissions");
        int _cursorIndexOfLikeCountResponse = h1.b_2.b(_cursor, "likeCountResponse");
        int _cursorIndexOfCommentCount = h1.b_2.b(_cursor, "commentCount");
        int _cursorIndexOfSubscriptionToken = h1.b_2.b(_cursor, "subscriptionToken");
        int _cursorIndexOfPersonalFeedItem = h1.b_2.b(_cursor, "personalFeedItem");
        int _cursorIndexOfSubscribedForNotifications = h1.b_2.b(_cursor, "subscribedForNotifications");
        // The capacity comes from the row count, so the list doesn't grow while it fills.
        List<BlogArticleEntity> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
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
            // Three states: NULL stays null, 0 becomes false, and any other integer becomes true,
            // so 1 and 2 both map to true.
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
            // The timestamps stay boxed so that a NULL column stays null instead of turning into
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
            // The text columns for author, originalAuthor, translations, permissions and like
            // count go to the converters as they are, including null for a NULL column. Whatever a
            // converter returns for null is what the entity gets.
            String _tmp2 = _cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor);
            SenderItemResponse _tmpAuthor = this.holder.this$0.converters.parseSenderItem(_tmp2);
            String _tmp3 = _cursor.isNull(_cursorIndexOfOriginalAuthor) ? null : _cursor.getString(_cursorIndexOfOriginalAuthor);
            NewsOriginalAuthor _tmpOriginalAuthor = this.holder.this$0.converters.parseOriginalAuthor(_tmp3);
            String _tmpSenderAvatarImageUrl = _cursor.isNull(_cursorIndexOfSenderAvatarImageUrl) ? null : _cursor.getString(_cursorIndexOfSenderAvatarImageUrl);
            // This flag is read with no null check, and any nonzero integer counts as true. The
            // same holds for published, personalFeedItem and subscribedForNotifications below.
            boolean _tmpPublishAsAuthor = _cursor.getInt(_cursorIndexOfPublishAsAuthor) != 0;
            String _tmp4 = _cursor.isNull(_cursorIndexOfTranslations) ? null : _cursor.getString(_cursorIndexOfTranslations);
            List<BlogArticleTranslationResponse> _tmpTranslations = this.holder.this$0.converters.parseTranslations(_tmp4);
            String _tmpDefaultLanguage = _cursor.isNull(_cursorIndexOfDefaultLanguage) ? null : _cursor.getString(_cursorIndexOfDefaultLanguage);
            boolean _tmpPublished = _cursor.getInt(_cursorIndexOfPublished) != 0;
            String _tmp5 = _cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions);
            PermissionsResponse _tmpPermissions = this.holder.this$0.converters.parsePermissions(_tmp5);
            String _tmp6 = _cursor.isNull(_cursorIndexOfLikeCountResponse) ? null : _cursor.getString(_cursorIndexOfLikeCountResponse);
            LikeCountResponse _tmpLikeCountResponse = this.holder.this$0.converters.parseLikeCount(_tmp6);
            // commentCount is a plain int with no null check, unlike the nullable columns above.
            int _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            String _tmpSubscriptionToken = _cursor.isNull(_cursorIndexOfSubscriptionToken) ? null : _cursor.getString(_cursorIndexOfSubscriptionToken);
            boolean _tmpPersonalFeedItem = _cursor.getInt(_cursorIndexOfPersonalFeedItem) != 0;
            boolean _tmpSubscribedForNotifications = _cursor.getInt(_cursorIndexOfSubscribedForNotifications) != 0;
            // The arguments are positional, and many neighbours are Strings or booleans, so a
            // swapped pair still compiles. Keep this order identical to the BlogArticleEntity
            // constructor.
            BlogArticleEntity _item = new BlogArticleEntity(_tmpId, _tmpAppId, _tmpSenderId, _tmpTitle, _tmpTeaserText, _tmpTeaserImageUrl, _tmpTeaserImageWideUrl, _tmpShowTeaserWithText, _tmpSenderName, _tmpSenderType, _tmpTypeName, _tmpCreated, _tmpUpdated, _tmpPublishDate, _tmpAuthor, _tmpOriginalAuthor, _tmpSenderAvatarImageUrl, _tmpPublishAsAuthor, _tmpTranslations, _tmpDefaultLanguage, _tmpPublished, _tmpPermissions, _tmpLikeCountResponse, _tmpCommentCount, _tmpSubscriptionToken, _tmpPersonalFeedItem, _tmpSubscribedForNotifications);
            _result.add(_item);
        }
        return _result;
    }
}
