package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_widget_latest_wikis; no caller reads its views. */
class AdapterItemWidgetLatestWikisBinding(component: Any?, root: View) : LayoutBinding(root)
