package app.repository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The home screen's state that its tabs share: a refresh asked for by the home, and the title of the entry shown. */
class HomeViewModel : ViewModel() {
    @JvmField val refreshRequested = MutableLiveData<Boolean>()
    @JvmField val title = MutableLiveData<String>()
}
