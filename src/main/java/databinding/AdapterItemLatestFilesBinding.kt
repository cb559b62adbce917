package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_latest_files; no caller reads its views. */
class AdapterItemLatestFilesBinding(component: Any?, root: View) : LayoutBinding(root)
