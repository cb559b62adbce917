/*
 * Cancels every notification the app has shown, through NotificationManagerCompat on the given
 * context.
 */
package app.channel3

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationCanceller(private val context: Context) {
	fun cancelNotifications() {
		NotificationManagerCompat.from(context).cancelAll()
	}
}
