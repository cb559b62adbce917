// Stand-in for Fetch2 core's Extras (com.tonyodev.fetch2core, not served), under the name sc.Downloader uses.
package sc

import java.io.Serializable

/** The string extras a download request carries. */
data class Extras(val map: Map<String, String>) : Serializable {
    companion object {
        @JvmField val EMPTY = Extras(emptyMap())
    }
}
