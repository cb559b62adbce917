/*
 * Abstract storage for news articles (BlogArticleEntity): subclasses supply the inserts, deletes,
 * counts, paged queries and per-article updates. upsertNewsList and updateLikeCounts apply the
 * single-article upsert and like-count update to a whole list or map. Reads come as LiveData, Flow
 * or paging factories for the UI to observe.
 */
package app.attachments.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;

import java.util.List;
import java.util.Map;

import entity.BlogArticleEntity;
import kotlinx.coroutines.flow.Flow;

/** The news table's DAO: app news and personal feed entries, kept apart by personalFeedItem. */
public abstract class NewsDao {
    public abstract long insertNews(BlogArticleEntity news);

    public abstract List<Long> insertNewsList(List<? extends BlogArticleEntity> newsList);

    public abstract void updateNews(BlogArticleEntity news);

    public abstract void updateNewsList(List<? extends BlogArticleEntity> newsArticles);

    public abstract BlogArticleEntity upsertNews(BlogArticleEntity news);

    /** Stores each article, updating the one already there. */
    public List<BlogArticleEntity> upsertNewsList(List<? extends BlogArticleEntity> newsList) {
        // Each article gets its own upsert call, in list order; the returned entities are dropped
        // and the given list comes back, cast. An empty list makes no calls.
        for (BlogArticleEntity news : newsList) {
            upsertNews(news);
        }
        return (List<BlogArticleEntity>) newsList;
    }

    public abstract int deleteAll();

    public abstract int deleteByAppId(String appId);

    public abstract int deletePersonalFeedItems();

    public abstract int countPersonalFeedItems();

    public abstract int countPublishedByAppId(String appId);

    public abstract LiveData<LikeCountResponse> observeLikeCountResponse(String newsId);

    public abstract DataSource.Factory<Integer, BlogArticleEntity> getPersonalFeedItemsPaged();

    public abstract Flow<BlogArticleEntity> observeNewsById(String newsId);

    public abstract DataSource.Factory<Integer, BlogArticleEntity> getPublishedNewsPagedByAppId(String appId);

    public abstract int updateLikeCount(String newsId, LikeCountResponse likeCount);

    public abstract void updateCommentCount(String newsId, int commentCount);

    /** Sets the like count of each article id in the map. */
    public void updateLikeCounts(Map<String, LikeCountResponse> likeCounts) {
        // Iterates the map's entries in the map's own order, making one updateLikeCount call each
        // and ignoring the row counts returned. For example, a map of two ids makes two calls, and
        // an empty map makes none.
        for (Map.Entry<String, LikeCountResponse> entry : likeCounts.entrySet()) {
            updateLikeCount(entry.getKey(), entry.getValue());
        }
    }

    public abstract void setSubscribedForNotifications(String newsId, boolean subscribedForNotifications);

    public abstract void setSubscribedForNotificationsByIds(List<String> newsIds, boolean subscribedForNotifications);
}
