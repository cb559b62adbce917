// Stand-in for Fetch2 (com.tonyodev.fetch2, not served): a download request, its download and the callbacks.
package com.tonyodev.fetch2

/** Download [url] into the file at [file]. */
class Request(val url: String, val file: String) {
    val id = (url + file).hashCode()
    val headers = mutableMapOf<String, String>()
}

/** A request's download: the bytes written so far. */
class Download(val request: Request, val downloaded: Long) {
    val id get() = request.id
    val url get() = request.url
    val file get() = request.file
}

/** Hears how downloads end. */
interface FetchListener {
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
}

/** A callback with one result. */
fun interface Func<R> {
    fun call(result: R)
}
