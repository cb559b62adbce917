package share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The contacts a share can go to, a page at a time. */
class ShareViewModel : ViewModel() {
    val contacts = MutableLiveData<b1.k_2<*>?>()
}
