package app.websocket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse

/** Hands out one LiveData per socket subscription; the socket posts what arrives on its topic there. */
class NavigationService {
    data class SubscriptionKey(val domainId: String, val targetType: String?, val targetId: String?, val topic: String)

    private val streams = mutableMapOf<SubscriptionKey, MutableLiveData<WebSocketResponse>>()

    fun liveDataFor(key: SubscriptionKey): LiveData<WebSocketResponse> = stream(key)

    fun post(key: SubscriptionKey, response: WebSocketResponse) = stream(key).postValue(response)

    private fun stream(key: SubscriptionKey) = synchronized(streams) { streams.getOrPut(key) { MutableLiveData() } }
}
