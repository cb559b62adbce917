// Stand-in for Fetch2's defaults (com.tonyodev.fetch2.util, not served).
package fetchdefaults

import fetchcore.FetchLogger
import fetchcore.Logger
import fetchdownloader.FileServerDownloader

object FetchDefaults {
    /** Logging off, under the library's tag. */
    val defaultLogger: Logger = FetchLogger(false, "fetch2")
    val defaultFileServerDownloader = FileServerDownloader()
}
