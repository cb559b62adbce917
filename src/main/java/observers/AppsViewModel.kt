package observers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The content apps' names; [e] tells the list when they changed. */
class AppsViewModel : ViewModel() {
    @JvmField
    val apps = mutableListOf<String?>()

    @JvmField
    val e = Changes()

    class Changes : MutableLiveData<Unit>() {
        fun b() = setValue(Unit)
    }
}
