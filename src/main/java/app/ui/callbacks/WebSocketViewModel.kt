package app.ui.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse

/** The server's socket events, for the screen's observers. */
class WebSocketViewModel : ViewModel() {
    val events = MutableLiveData<WebSocketResponse?>()
}
