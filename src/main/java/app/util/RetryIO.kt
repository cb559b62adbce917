package app.util

import java.io.IOException
import kotlinx.coroutines.delay

/** Runs block, again after a growing delay while it fails with an IOException; the last failure is thrown. */
suspend fun <T> retryIO(times: Int = 3, initialDelay: Long = 100, block: suspend () -> T): T {
    var wait = initialDelay
    repeat(times - 1) {
        try {
            return block()
        } catch (e: IOException) {
            delay(wait)
            wait *= 2
        }
    }
    return block()
}

/** The name the page fetch calls [retryIO] by. */
suspend fun <T> retryWithBackoff(block: suspend () -> T): T = retryIO(block = block)
