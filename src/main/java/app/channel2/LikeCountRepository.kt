package app.channel2

import app.chat.message.SharedPrefsStorage
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface

/** The like counts of the timeline's targets, on the app's server for the signed-in user. */
class LikeCountRepository(private val api: CoyoApiInterface, private val storage: SharedPrefsStorage, private val errorHandler: ErrorHandler)
