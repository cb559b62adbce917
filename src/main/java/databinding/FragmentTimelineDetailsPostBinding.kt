package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of fragment_timeline_details_post; no caller reads its views. */
class FragmentTimelineDetailsPostBinding(component: Any?, root: View) : LayoutBinding(root)
