package databinding

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of a channel's screen: its toolbar title. */
class ChannelBinding(root: View) : LayoutBinding(root) {
    val toolbarTitle: TextView = root.findViewById(R.id.toolbarTitle)
}

/** Binding of the contacts list: its pull to refresh. */
class ContactBinding(root: View) : LayoutBinding(root) {
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
}

/** Binding of a contact's details: the contact's name. */
class ContactDetailsBinding(root: View) : LayoutBinding(root) {
    val contactName: TextView = root.findViewById(R.id.contactName)
}

/** Binding of a profile: its error text. */
class ProfileBinding(root: View) : LayoutBinding(root) {
    val errorText: TextView = root.findViewById(R.id.errorText)
}

/** Binding of the share screen: its title. */
class ShareBinding(root: View) : LayoutBinding(root) {
    val title: TextView = root.findViewById(R.id.title)
}
