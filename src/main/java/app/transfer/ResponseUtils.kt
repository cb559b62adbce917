package app.transfer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object ResponseUtils {
    /** Observes the transfer for as long as the owner lives. */
    @JvmStatic
    fun <T> observe(transfer: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        transfer.observe(owner, observer)
    }
}
