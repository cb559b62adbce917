package data

import app.chat.message.SharedPrefsStorage
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import repository.TimelineLikeRepository

/** The timeline's items on the app's server and in the local store. */
class TimelineRepository(private val api: CoyoApiInterface, private val storage: SharedPrefsStorage, private val errorHandler: ErrorHandler, private val timelineRepository: TimelineLikeRepository, private val contactRepository: ContactRepository)
