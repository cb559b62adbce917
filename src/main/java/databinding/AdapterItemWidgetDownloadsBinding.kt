package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_widget_downloads; no caller reads its views. */
class AdapterItemWidgetDownloadsBinding(component: Any?, root: View) : LayoutBinding(root)
