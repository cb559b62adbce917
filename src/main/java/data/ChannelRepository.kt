package data

import app.chat.message.SharedPrefsStorage
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface

/** The channels on the app's server. */
class ChannelRepository(private val api: CoyoApiInterface, private val storage: SharedPrefsStorage, private val errorHandler: ErrorHandler)
