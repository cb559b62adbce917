/*
 * Invoking it asks the adapter's data controller to refresh.
 */
package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineAdapter

class AdapterRefresher(private val adapter: TimelineAdapter) : () -> Unit {

    override fun invoke() {
        adapter.dataController.refresh()
    }
}
