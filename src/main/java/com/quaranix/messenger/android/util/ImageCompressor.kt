package com.quaranix.messenger.android.util

import java.io.File
import java.io.IOException

/**
 * Makes images smaller before they are sent.
 */
interface ImageCompressor {

    /** A smaller copy of the image in [file]; IOException when it can't be read or written. */
    @Throws(IOException::class)
    fun compress(file: File): File
}
