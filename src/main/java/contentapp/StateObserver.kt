/*
 * Pushes observed values into a ContentAppView binding. Kind 0 casts each value to
 * ContentAppUIModel and binds it, and any other kind treats it as the swipe-refresh spinner flag.
 */
package contentapp

import androidx.lifecycle.Observer
import databinding.ContentAppView

class StateObserver(private val binding: ContentAppView,private val kind:Int): Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as ContentAppViewModel.ContentAppUIModel
                binding.bind(state)
            }
            else -> {
                val state = value as Boolean
                binding.swipeRefresh.isRefreshing = state
            }
        }
    }
}
