package contentapp

import androidx.lifecycle.Observer
import databinding.ContentAppView

class StateObserver(private val viewModel: ContentAppView,private val kind:Int): Observer<Any?> {

    override fun onChanged(it: Any?) {
        // Kind 0 expects ContentAppUIModel values, others Boolean; a null or other type throws.
        when (kind) {
            0 -> {
                val state = it as ContentAppViewModel.ContentAppUIModel
                viewModel.bind(state)
            }
            else -> {
                val state = it as Boolean
                viewModel.swipeRefresh.isRefreshing = state
            }
        }
    }
}
