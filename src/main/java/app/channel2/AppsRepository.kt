package app.channel2

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.AppResponse
import util.ResponseUtils

/** The apps of the instance. */
class AppsRepository(api: CoyoApiInterface) {
    val dataSource = DataSource(api)

    class DataSource(private val api: CoyoApiInterface) {
        /** The app with [id], or null when the server has none. */
        suspend fun getApp(id: String): AppResponse? = ResponseUtils.bodyOrNull(api.getApp(id))
    }
}
