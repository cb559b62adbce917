package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_page; no caller reads its views. */
class AdapterItemPageBinding(component: Any?, root: View) : LayoutBinding(root)
