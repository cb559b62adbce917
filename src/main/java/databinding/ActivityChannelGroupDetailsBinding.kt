package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of activity_channel_group_details; no caller reads its views. */
class ActivityChannelGroupDetailsBinding(component: Any?, root: View) : LayoutBinding(root)
