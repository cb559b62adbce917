// Stand-in for Fetch2's downloaders (com.tonyodev.fetch2okhttp.OkHttpDownloader and the file-server
// downloader; not served).
package fetchdownloader

import okhttp3.OkHttpClient
import okhttp3.Request
import sc.Downloader
import java.io.File

/** Downloads over HTTP with [client]: one request at a time, the whole file in sequence. */
class HttpClientDownloader(val client: OkHttpClient) : Downloader<OkHttpClient, Request> {

    override fun fetch(request: Downloader.Request, tracker: sc.Tracker): Downloader.Response {
        val call = Request.Builder().url(request.url).method(request.requestMethod, null)
        request.headers.forEach { (name, value) -> call.header(name, value) }
        val response = client.newCall(call.build()).execute()
        val body = response.body
        return Downloader.Response(response.code, response.isSuccessful, body?.contentLength() ?: -1L,
            if (tracker.isInterrupted) null.also { response.close() } else body?.byteStream(), request,
            response.header("Content-MD5").orEmpty(), response.headers.toMultimap(),
            response.code == 206 || response.header("Accept-Ranges") == "bytes", response.message)
    }

    override fun getStatus(request: Downloader.Request) = 8192

    override fun getStrategies(request: Downloader.Request) = setOf(Downloader.Strategy.SEQUENTIAL)

    override fun setSize(request: Downloader.Request, size: Long): Int? = null

    override fun isCompleted(request: Downloader.Request) = File(request.file).exists()

    override fun fileExists(request: Downloader.Request, file: String) = File(file).exists()

    override fun pick(request: Downloader.Request, strategies: Set<Downloader.Strategy>) =
        if (Downloader.Strategy.SEQUENTIAL in strategies) Downloader.Strategy.SEQUENTIAL else strategies.first()

    override fun release(response: Downloader.Response) {
        response.stream?.close()
    }

    override fun close() = Unit
}

/** Downloads from a Fetch file server. */
class FileServerDownloader
