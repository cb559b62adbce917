/*
 * Holds the community shown on the details screen and changes its membership and follow on the
 * server. Every change runs through request, which sets isLoading, launches the call in
 * viewModelScope and hands any exception to the error handler. Results are posted to LiveData:
 * community holds the current state, joined, left and opened drive the screen's messages, and
 * actionResult tells lists to reload.
 */
package community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.SharedPrefsStorage
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Subscription
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response

/** A community with the user's membership and follow, changed on the server. */
class CommunityDetailsViewModel(
    private val api: CoyoApiInterface,
    private val storage: SharedPrefsStorage,
    private val errorHandler: ErrorHandler
) : ViewModel() {
    val community = MutableLiveData<Community?>()
    val actionResult = MutableLiveData<Unit>()
    val communityOpened = MutableLiveData<Community>()
    val communityLeft = MutableLiveData<Community>()
    val communityJoined = MutableLiveData<Community>()
    val isLoading = MutableLiveData(false)

    /** Loads the community once; it is then opened. */
    fun loadCommunity(id: String) {
        // A second call for the id already held does nothing. A first load, or a different id,
        // goes ahead.
        if (community.value?.id == id) return
        request {
            val loaded = api.getCommunity(id).unwrap()
            community.value = loaded
            communityOpened.value = loaded
        }
    }

    /** Joins when the item is a member, else leaves (or declines the invitation). */
    fun updateMembership(item: Community) = request {
        // The item already carries the requested state, so isMember true means join. The server's
        // reply becomes the new state.
        val updated = (if (item.isMember) api.joinCommunity(item.id) else api.leaveCommunity(item.id)).unwrap()
        community.value = updated
        (if (updated.isMember) communityJoined else communityLeft).value = updated
        // Set last, after community has its new value.
        actionResult.value = Unit
    }

    /** Follows when the item is subscribed, else unfollows. */
    fun updateSubscription(item: Community) = request {
        val userId = storage.getUserId()
        if (item.isSubscribed) {
            api.addSubscription(userId, Subscription(senderId = item.id, subscriptionType = "community")).unwrap()
        } else {
            api.deleteSubscription(userId, item.id).unwrap()
        }
        // The follow calls' replies are discarded, and the community is fetched again to show the
        // new follow state.
        community.value = api.getCommunity(item.id).unwrap()
        actionResult.value = Unit
    }

    private fun request(block: suspend () -> Unit) {
        // Set on the calling thread before the launch, so loading shows at once.
        isLoading.value = true
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                errorHandler.handleError(e)
            } finally {
                // Reset after success or failure alike.
                isLoading.value = false
            }
        }
    }

    /**
     * A non-successful response throws HttpException, which request hands to the error handler.
     */
    private fun <T> Response<T>.unwrap(): T = if (isSuccessful) body() as T else throw HttpException(this)
}
