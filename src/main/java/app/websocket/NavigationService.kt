package app.websocket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse

/** Hands out one LiveData per socket subscription; the socket posts what arrives on its topic there. */
class NavigationService {
    data class SubscriptionKey(val domainId: String, val targetType: String?, val targetId: String?, val topic: String) {
        /** Where the socket subscribes the key: its topic, then its target's type and id when it has them. */
        val destination get() = listOfNotNull(topic, targetType, targetId).joinToString("/")
    }

    private val streams = mutableMapOf<SubscriptionKey, MutableLiveData<WebSocketResponse>>()

    /** Told of each key handed out from now on (the connected socket, which subscribes it). */
    var onKey: ((SubscriptionKey) -> Unit)? = null

    fun liveDataFor(key: SubscriptionKey): LiveData<WebSocketResponse> = stream(key)

    fun post(key: SubscriptionKey, response: WebSocketResponse) = stream(key).postValue(response)

    /** The keys handed out so far. */
    fun keys() = synchronized(streams) { streams.keys.toList() }

    private fun stream(key: SubscriptionKey) = synchronized(streams) {
        streams[key] ?: MutableLiveData<WebSocketResponse>().also { streams[key] = it; onKey?.invoke(key) }
    }
}
