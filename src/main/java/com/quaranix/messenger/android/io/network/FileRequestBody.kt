package com.quaranix.messenger.android.io.network

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/** A request body that sends [file] as it is, of [mediaType]. */
class FileRequestBody(private val mediaType: MediaType, private val file: File) : RequestBody() {

    override fun contentType() = mediaType

    override fun contentLength() = file.length()

    override fun writeTo(sink: BufferedSink) {
        file.source().use { sink.writeAll(it) }
    }
}
