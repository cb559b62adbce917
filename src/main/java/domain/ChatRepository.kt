package domain

import app.chat.message.SharedPrefsStorage
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import data.ContactRepository

/** The chat's messages on the app's server. */
class ChatRepository(private val api: CoyoApiInterface, private val storage: SharedPrefsStorage, private val errorHandler: ErrorHandler, private val contactRepository: ContactRepository)
