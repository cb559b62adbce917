package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of view_timeline_sticky_header; no caller reads its views. */
class ViewTimelineStickyHeaderBinding(component: Any?, root: View) : LayoutBinding(root)
