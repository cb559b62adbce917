package app.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/** A feed; refresh asks for its items again. */
open class FeedFragment : Fragment() {
    /** The latest refresh asked for: whether to show the loading state. */
    val refreshRequests = MutableLiveData<Boolean>()

    fun refresh(showLoading: Boolean) {
        refreshRequests.value = showLoading
    }
}
