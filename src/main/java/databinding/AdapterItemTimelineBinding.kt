package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_timeline; no caller reads its views. */
class AdapterItemTimelineBinding(component: Any?, root: View) : LayoutBinding(root)
