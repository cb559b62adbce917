/*
 * Text watcher that enables the send menu item only when the text has a non-blank character and
 * the activity is not already sending.
 */
package createitem

import android.view.MenuItem
import util.TextWatcherBase
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity

class SendButtonWatcher(private val activity: CreateTimelineItemActivity) : TextWatcherBase() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val sendEnabled = !s.isNullOrBlank() && !activity.isSending
        val item: MenuItem? = activity.sendMenuItem
        // Before the menu exists sendMenuItem is null, and the safe call does nothing.
        item?.setEnabled(sendEnabled)
    }
}
