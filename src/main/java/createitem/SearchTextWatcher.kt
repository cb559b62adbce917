/*
 * Text watcher that starts a search in the view model's coroutine scope after each edit,
 * cancelling any search still running.
 */
package createitem

import android.text.Editable
import util.TextWatcherBase
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import kotlinx.coroutines.launch
import java.util.Locale

class SearchTextWatcher(private val activity: CreateTimelineItemActivity): TextWatcherBase() {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable starts no search and leaves the running job alone.
        s?.let {
            // A fixed locale makes the lowercasing the same on every device locale.
            val query = it.toString().lowercase(Locale.US)
            val viewModel = activity.viewModel()
            // Only the latest query keeps running
            viewModel.searchJob?.cancel()
            viewModel.searchJob = viewModel.launch { viewModel.search(query) }
        }
    }
}
