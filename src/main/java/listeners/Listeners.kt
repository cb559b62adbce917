package listeners

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment

/** Opens a link, relative or absolute. */
interface LinkHandler {
    fun openLink(url: String?)
}

/** A click on a link or video preview of a message. */
interface LinkMessageClickedHandler {
    fun onLinkClicked(url: String)
}

/** A dialog button that only closes the dialog. */
class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    companion object {
        @JvmField val INSTANCE = DismissClickListener()
    }
}

/** The confirmed reset: every datum the app stored on the device is deleted. */
class ResetAppClickListener(private val fragment: PasswordFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        (fragment.requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
    }
}

/** The attachments screen's toolbar button: the screen is popped, back to the one that opened it. */
class PopupClickListener(private val activity: com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) = activity.finish()
}
