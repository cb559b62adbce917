package com.quaranix.messenger.android.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException

/**
 * Images held in the cache; the same instance compresses them.
 */
class ImageCache : ImageCompressor {

    /** Writes the image again as a JPEG of quality 80, beside the original. */
    override fun compress(file: File): File {
        val bitmap = BitmapFactory.decodeFile(file.path) ?: throw IOException("Not an image: $file")
        val compressed = File(file.parentFile, file.nameWithoutExtension + "_compressed.jpg")
        compressed.outputStream().use {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)) throw IOException("Not written: $compressed")
        }
        return compressed
    }
}
