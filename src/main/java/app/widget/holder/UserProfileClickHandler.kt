package app.widget.holder

import android.view.View
import widgets.WidgetData

/** A tap on a user profile widget: 0 = the card opens the user's profile page, 1 = e-mail, 2 = phone. */
class UserProfileClickHandler(
    private val profile: WidgetData.UserProfile,
    private val holder: UserProfileWidgetHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.urlNavigator.navigate("/profile/${profile.userId}")
            1 -> profile.email?.let { holder.intentHandler.sendEmail(it) }
            else -> profile.phone?.let { holder.intentHandler.dial(it) }
        }
    }
}
