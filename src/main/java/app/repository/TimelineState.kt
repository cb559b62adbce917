package app.repository

import androidx.lifecycle.MutableLiveData
import app.chat.message.SharedPrefsStorage
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface

/** Whether the personal timeline must be reloaded, and when it was last refreshed. */
class InvalidationTracker {
    val invalidated = MutableLiveData<Boolean>(false)
    var lastRefreshTime: Long = 0L

    /** The session reads the invalidation as its refresh event. */
    val refreshEvent get() = invalidated
}

/** The session's view of the timeline's refresh state is the invalidation tracker. */
typealias SessionRepository = InvalidationTracker

/** Comment actions of a timeline; the feed holds it for its rows. */
class CommentInteractor(private val api: CoyoApiInterface, private val storage: SharedPrefsStorage, private val errorHandler: ErrorHandler)
