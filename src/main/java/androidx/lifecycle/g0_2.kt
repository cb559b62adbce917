package androidx.lifecycle

/** LiveData whose value can be set. */
typealias g0_2<T> = MutableLiveData<T>
