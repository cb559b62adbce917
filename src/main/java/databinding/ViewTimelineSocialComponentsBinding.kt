package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of view_timeline_social_components; no caller reads its views. */
class ViewTimelineSocialComponentsBinding(component: Any?, root: View) : LayoutBinding(root)
