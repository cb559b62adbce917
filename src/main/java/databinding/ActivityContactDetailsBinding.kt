package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of activity_contact_details; no caller reads its views. */
class ActivityContactDetailsBinding(component: Any?, root: View) : LayoutBinding(root)
