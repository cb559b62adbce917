package app.livedata

import androidx.lifecycle.MutableLiveData

/** A screen state that its observers follow. */
class ObservableState<T> : MutableLiveData<T>()
