package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_widget_single_file; no caller reads its views. */
class AdapterItemWidgetSingleFileBinding(component: Any?, root: View) : LayoutBinding(root)
