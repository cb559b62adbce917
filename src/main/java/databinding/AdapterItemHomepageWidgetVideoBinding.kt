package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_homepage_widget_video; no caller reads its views. */
class AdapterItemHomepageWidgetVideoBinding(component: Any?, root: View) : LayoutBinding(root)
