/*
 * Invoking it hands the view model's selected report, if one exists, to the adapter's report
 * listener as an addition. A null selection does nothing.
 */
package app.timeline

import com.quaranix.messenger.android.feature.home.timeline.TimelineAdapter

class AdapterBinder(
    private val viewModel: ReportViewModel,
    private val adapter: TimelineAdapter
) : () -> Unit {

    override fun invoke() {
        viewModel.selectedReport?.let { item ->
            adapter.reportListener.onReportAdded(item)
        }
    }
}
