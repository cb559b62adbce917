package data

import app.chat.message.SharedPrefsStorage
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import repository.TimelineLikeRepository

/** The user's notifications on the app's server. */
class NotificationRepository(private val api: CoyoApiInterface, private val storage: SharedPrefsStorage, private val errorHandler: ErrorHandler, private val timelineRepository: TimelineLikeRepository)
