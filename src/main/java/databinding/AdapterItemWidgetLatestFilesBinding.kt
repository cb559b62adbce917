package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_widget_latest_files; no caller reads its views. */
class AdapterItemWidgetLatestFilesBinding(component: Any?, root: View) : LayoutBinding(root)
