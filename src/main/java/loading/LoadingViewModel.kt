package loading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether a screen is loading, for its loading view to follow. */
class LoadingViewModel : ViewModel() {
    private val loadingState = LoadingState()

    fun loadingState() = loadingState

    class LoadingState : MutableLiveData<Boolean>() {
        /** From any thread. */
        fun publish(loading: Boolean) = postValue(loading)
    }
}
