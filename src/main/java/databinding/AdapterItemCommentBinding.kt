package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_comment; no caller reads its views. */
class AdapterItemCommentBinding(component: Any?, root: View) : LayoutBinding(root)
