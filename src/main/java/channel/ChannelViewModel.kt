package channel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.message.SharedPrefsStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** A channel's members, as the signed-in user sees them. */
class ChannelViewModel(@JvmField val userSession: SharedPrefsStorage) : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /** The names of the members other than the signed-in user. */
    val members = MutableLiveData<List<String>>()

    suspend fun updateMembers(usernames: List<String>) {
        members.value = usernames
    }
}
