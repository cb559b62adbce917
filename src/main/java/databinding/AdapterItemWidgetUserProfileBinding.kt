/*
 * Wraps a user profile widget's card. Each labelled detail has a text view and a separate label
 * view, so a caller can hide both for a missing value. setProfile fills the texts, and
 * setEmptyText keeps the not-found text in step with a LiveData.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding
import widgets.WidgetData

/** Binding of adapter_item_widget_user_profile: a user's card, or the text shown when the user is not found. */
class AdapterItemWidgetUserProfileBinding(component: Any?, root: View) : LayoutBinding(root) {
    val noContactText: TextView = root.findViewById(R.id.noContactText)
    val contactContainer: View = root.findViewById(R.id.contactContainer)
    val contactDetail: View = root.findViewById(R.id.contactDetail)
    val email: TextView = root.findViewById(R.id.email)
    val emailLabel: View = root.findViewById(R.id.emailLabel)
    val phone: TextView = root.findViewById(R.id.phone)
    val phoneLabel: View = root.findViewById(R.id.phoneLabel)
    val department: TextView = root.findViewById(R.id.department)
    val departmentLabel: View = root.findViewById(R.id.departmentLabel)
    val externalWorkspaceMember: View = root.findViewById(R.id.externalWorkspaceMember)
    /**
     * Despite its name, this is the avatar's ImageView.
     */
    val avatarSize: ImageView = root.findViewById(R.id.avatarSize)
    /**
     * Private, so only setProfile writes the user's name.
     */
    private val name: TextView = root.findViewById(R.id.name)

    /**
     * observeForever has no lifecycle, so it must be called on the main thread. The text then
     * follows every change of the LiveData, starting with any value it already holds. Each call
     * adds one more observer.
     */
    fun setEmptyText(text: LiveData<String>) = text.observeForever { noContactText.text = it }

    /**
     * Writes only the four texts. The labels, containers and not-found text keep whatever
     * visibility they already had.
     */
    fun setProfile(profile: WidgetData.UserProfile) {
        name.text = profile.name
        email.text = profile.email
        phone.text = profile.phone
        department.text = profile.department
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = AdapterItemWidgetUserProfileBinding(null, view)
    }
}

/** The user profile widget's binding, under the name its holder uses. */
typealias UserProfileBinding = AdapterItemWidgetUserProfileBinding
