package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_homepage_widget_divider; no caller reads its views. */
class AdapterItemHomepageWidgetDividerBinding(component: Any?, root: View) : LayoutBinding(root)
