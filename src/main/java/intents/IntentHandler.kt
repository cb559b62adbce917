/*
 * Starts the mail or dialer app through implicit intents built from a raw address or number.
 */
package intents

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the apps that mail or call. */
class IntentHandler(private val context: Context) {
    fun sendEmail(address: String) = context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))

    /**
     * ACTION_DIAL only fills in the dialer and does not place the call.
     */
    fun dial(number: String) = context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
}
