// Stand-in for Fetch2's core (com.tonyodev.fetch2core, not served): its logger and where downloads keep
// their temporary files.
package fetchcore

import android.content.Context
import java.io.File

/** A logger that can be switched on and off. */
interface Logger {
    fun setEnabled(enabled: Boolean)
}

/** The library's own logger, writing under [tag]. */
class FetchLogger(private var enabled: Boolean, var tag: String) : Logger {
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}

/** Resolves download files; unfinished parts go to [tempDir]. */
class StorageResolver(val context: Context, val tempDir: String)

/** The app's folder for unfinished downloads. */
fun getTempDirectory(context: Context): String = File(context.filesDir, "fetch/temp").absolutePath
