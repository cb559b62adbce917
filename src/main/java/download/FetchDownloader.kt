package download

import okhttp3.OkHttpClient

/** The HTTP client that file downloads go through. */
class FetchDownloader(val client: OkHttpClient)
