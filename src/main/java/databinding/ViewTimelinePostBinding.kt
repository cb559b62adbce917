package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of view_timeline_post; no caller reads its views. */
class ViewTimelinePostBinding(component: Any?, root: View) : LayoutBinding(root)
