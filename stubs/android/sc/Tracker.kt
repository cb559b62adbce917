// Stand-in for Fetch2 core's InterruptMonitor (com.tonyodev.fetch2core, not served), under the name sc.Downloader uses.
package sc

/** Tells a running download whether it has been asked to stop. */
interface Tracker {
    val isInterrupted: Boolean
}
