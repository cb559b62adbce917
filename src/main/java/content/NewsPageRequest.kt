package content

import com.quaranix.messenger.android.io.model.receive.NewsArticleResponse
import retrofit2.HttpException

/** One page of news from the server: the personal feed, or one app's articles when newsPerApp is set. */
class NewsPageRequest(
    private val newsPerApp: Boolean,
    private val repository: NewsRepository,
    private val senderId: String,
    private val appId: String,
    private val pageSize: Int,
    private val offset: Int
) {
    suspend operator fun invoke(): List<NewsArticleResponse> {
        val response = if (newsPerApp) repository.api.getNews(senderId, appId, offset, pageSize) else repository.api.getNews(null, null, offset, pageSize)
        if (!response.isSuccessful) throw HttpException(response)
        return response.body().orEmpty()
    }
}
