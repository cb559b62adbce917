package content

import com.quaranix.messenger.android.io.model.receive.NewsArticleResponse
import entity.BlogArticleEntity

/**
 * Stores a page of news in the news table: as personal feed entries, or as app news when
 * newsPerApp is set. Articles outside the given scope (sender type and id) are left out.
 */
class NewsPageSync(private val repository: NewsRepository, private val newsPerApp: Boolean, private val scopeType: String?, private val scopeId: String?) {
    operator fun invoke(articles: List<NewsArticleResponse>) {
        val inScope = articles.filter { (scopeType == null || it.senderType == scopeType) && (scopeId == null || it.senderId == scopeId) }
        repository.newsDao.upsertNewsList(inScope.map {
            BlogArticleEntity(it.id, it.appId, it.senderId, it.title, it.teaserText, null, null, null, it.senderName, it.senderType, "blog-article",
                it.publishDate, it.publishDate, it.publishDate, it.author, null, null, false, null, null, it.published, null, null, 0, null, !newsPerApp, false)
        })
    }
}
