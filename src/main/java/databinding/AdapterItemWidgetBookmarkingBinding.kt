package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_widget_bookmarking; no caller reads its views. */
class AdapterItemWidgetBookmarkingBinding(component: Any?, root: View) : LayoutBinding(root)
