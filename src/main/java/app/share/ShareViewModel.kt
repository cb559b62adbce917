package app.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The contacts a share can go to, a page at a time, from the user's channels. */
class ShareViewModel(@JvmField val repository: app.channel2.ChannelsRepository) : ViewModel() {
    val contacts = MutableLiveData<b1.k_2<*>?>()
}
