/*
 * Describes a downloader that fetches a Request into a Response. It also reports status,
 * completion and whether a file exists for that request. The downloader chooses between sequential
 * and parallel transfer. It is Closeable, and each fetched Response is handed back through
 * release.
 */
package sc

import android.net.Uri
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import org.json.JSONException

interface Downloader<T, R> : Closeable {

    /**
     * Can fail with IOException or JSONException. The tracker is passed in alongside the request
     * it reports on.
     */
    @Throws(IOException::class, JSONException::class)
    fun fetch(request: Request, tracker: Tracker): Response

    fun getStatus(request: Request): Int

    fun getStrategies(request: Request): Set<Strategy>

    /**
     * Returns a nullable Int, so callers must handle null.
     */
    fun setSize(request: Request, size: Long): Int?

    fun isCompleted(request: Request): Boolean

    fun fileExists(request: Request, file: String): Boolean

    /**
     * Chooses one strategy out of the set that getStrategies returned for the same request.
     */
    fun pick(request: Request, strategies: Set<Strategy>): Strategy

    fun release(response: Response)

    /** The downloader request */
    data class Request(val id: Int,
                       val url: String,
                       val headers: Map<String, String>,
                       val file: String,
                       val fileUri: Uri,
                       val hash: String?,
                       val created: Long,
                       val requestMethod: String,
                       val extras: Extras,
                       val metadata: Boolean,
                       val redirectUrl: String,
                       val priority: Int)

    /**
     * The stream may be null. The resumable flag and the hash describe the transfer for the
     * request this response carries.
     */
    data class Response(val code: Int,
                        val successful: Boolean,
                        val contentLength: Long,
                        val stream: InputStream?,
                        val request: Request,
                        val hash: String,
                        val responseHeaders: Map<String, List<String>>,
                        val resumable: Boolean,
                        val message: String?)

    /**
     * Sequential or parallel transfer of a request.
     */
    enum class Strategy {
        SEQUENTIAL, PARALLEL
    }
}
