package app.attachments.dao;

import androidx.paging.DataSource;

import entity.BlogArticleEntity;

/**
 * The blog-article DAO's paged queries: each holder is the DataSource.Factory of one query and
 * gives its data sources (ArticleCursorQuery, ArticleFeedCursorQuery) the DAO.
 */
public final class BlogArticleDao {
    private BlogArticleDao() {
    }

    /** The personal feed's factory. */
    public abstract static class ArticleQueryHolder extends DataSource.Factory<Integer, BlogArticleEntity> {
        public final NewsDaoImpl dao;

        protected ArticleQueryHolder(NewsDaoImpl dao) {
            this.dao = dao;
        }
    }

    /** The published news of one app's factory. */
    public abstract static class FeedQueryHolder extends DataSource.Factory<Integer, BlogArticleEntity> {
        public final NewsDaoImpl dao;

        protected FeedQueryHolder(NewsDaoImpl dao) {
            this.dao = dao;
        }
    }
}
