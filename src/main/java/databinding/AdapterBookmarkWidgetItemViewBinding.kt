package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_bookmark_widget_item_view; no caller reads its views. */
class AdapterBookmarkWidgetItemViewBinding(component: Any?, root: View) : LayoutBinding(root)
