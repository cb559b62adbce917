package app.core

import androidx.lifecycle.MutableLiveData

/**
 * A stream of values that any thread may post; observers get them on the main thread.
 */
class LiveEvent<T>(private val initial: T? = null) : MutableLiveData<T>() {

    fun post(value: T) = postValue(value)

    /** Drops the current value at once (main thread). */
    fun clear() {
        value = null
    }

    /** Goes back to the initial value (none unless given) from any thread. */
    fun reset() = postValue(initial)
}
