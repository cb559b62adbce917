package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_all_apps; no caller reads its views. */
class AdapterItemAllAppsBinding(component: Any?, root: View) : LayoutBinding(root)
