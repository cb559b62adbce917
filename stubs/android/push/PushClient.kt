// Stand-in for the push messaging client (its service can't be reached here): the install's device token.
package push

import android.content.Context
import java.util.UUID

object PushClient {
    /** This install's device token: made on the first ask and kept in the client's own settings, as a push client keeps it. */
    fun token(context: Context): String {
        val settings = context.getSharedPreferences("push", Context.MODE_PRIVATE)
        return settings.getString("token", null) ?: UUID.randomUUID().toString().also { settings.edit().putString("token", it).apply() }
    }
}
