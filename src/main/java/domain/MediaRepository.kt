package domain

import app.chat.message.SharedPrefsStorage
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import repository.TimelineLikeRepository

/** The media of the app's server. */
class MediaRepository(private val api: CoyoApiInterface, private val storage: SharedPrefsStorage, private val errorHandler: ErrorHandler, private val timelineRepository: TimelineLikeRepository)
