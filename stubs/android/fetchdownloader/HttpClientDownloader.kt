// Stand-in for Fetch2's downloaders (com.tonyodev.fetch2okhttp.OkHttpDownloader and the file-server
// downloader; not served).
package fetchdownloader

import okhttp3.OkHttpClient

/** Downloads over HTTP with [client]. */
class HttpClientDownloader(val client: OkHttpClient)

/** Downloads from a Fetch file server. */
class FileServerDownloader
