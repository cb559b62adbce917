package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_homepage_widget_callout; no caller reads its views. */
class AdapterItemHomepageWidgetCalloutBinding(component: Any?, root: View) : LayoutBinding(root)
