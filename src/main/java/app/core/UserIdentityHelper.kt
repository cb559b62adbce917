/*
 * Resolves display colors and checks contacts or ids against the user id stored in
 * SharedPrefsStorage.
 */
package app.core

import android.content.Context
import android.graphics.Color
import app.chat.message.SharedPrefsStorage
import app.model.Contact
import com.quaranix.cariweb.engage.android.R

class UserIdentityHelper constructor(
    private val context: Context,
    private val storage: SharedPrefsStorage,
) {

    // Falls back to light grey for empty or unparsable colors
    fun parseColorOrDefault(
        colorString: String?,
    ): Int =
        try {
            // Empty input and any string that Color.parseColor rejects with
            // IllegalArgumentException both give the light_grey resource color.
            if (colorString.isNullOrEmpty()) {
                androidx.core.content.ContextCompat.getColor(context, R.color.light_grey)
            } else Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            androidx.core.content.ContextCompat.getColor(context, R.color.light_grey)
        }

    fun containsCurrentUser(
        contacts: List<Contact>,
    ) =
        storage
            .getUserId()
            .takeIf { it.isNotBlank() }
            ?.let { curUser ->
                contacts
                    .map { it.id }
                    .contains(curUser)
            }
            ?: false

    internal fun isCurrentUser(
        contact: Contact,
    ): Boolean =
        isCurrentUserId(contact.id)

    internal fun isCurrentUserId(
        id: String?,
    ): Boolean =
        !id.isNullOrBlank() &&
            storage.getUserId().isNotBlank() &&
            storage.getUserId() == id
}
