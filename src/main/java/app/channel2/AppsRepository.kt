package app.channel2

import app.attachments.dao.AppsDao
import app.error.ErrorHandler
import com.quaranix.messenger.android.feature.home.news.NewsFilter
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.AppResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import util.ResponseUtils

/** The senders' apps: loaded from the server into the store, and read from the store. */
class AppsRepository(
    private val api: CoyoApiInterface,
    val appsDao: AppsDao,
    val errorHandler: ErrorHandler,
    val dispatcher: CoroutineContext
) {
    val dataSource = DataSource(api)

    class DataSource(private val api: CoyoApiInterface) {
        /** The app with [id], or null when the server has none. */
        suspend fun getApp(id: String): AppResponse? = ResponseUtils.bodyOrNull(api.getApp(id))
    }

    /** The sender's apps: Loading, Loading with the stored ones, then Success or Error with the store. */
    fun getAppsBySender(senderId: String, accountId: String, newsFilter: NewsFilter): Flow<app.repository.Resource<List<AppResponse>>> =
        AppsBySenderFlow(this, senderId, accountId, newsFilter)()

    /** Loads the apps of the sender [accountId] and, when that succeeds, stores them in its place. */
    suspend fun fetchApps(accountId: String, newsFilter: NewsFilter): Response<List<AppResponse>> =
        api.getApps(accountId, newsFilter.appKey).also { response ->
            response.body()?.takeIf { response.isSuccessful }?.let { appsDao.replaceApps(accountId, it) }
        }
}
