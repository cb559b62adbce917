package data

import app.chat.message.SharedPrefsStorage
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import repository.TimelineLikeRepository

/** Searches on the app's server and in the contacts stored on the device. */
class SearchRepository(private val api: CoyoApiInterface, private val storage: SharedPrefsStorage, private val errorHandler: ErrorHandler, private val contactRepository: ContactRepository, private val timelineRepository: TimelineLikeRepository)
