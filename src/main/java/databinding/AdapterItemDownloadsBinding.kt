package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_downloads; no caller reads its views. */
class AdapterItemDownloadsBinding(component: Any?, root: View) : LayoutBinding(root)
