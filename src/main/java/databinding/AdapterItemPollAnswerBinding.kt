package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_poll_answer; no caller reads its views. */
class AdapterItemPollAnswerBinding(component: Any?, root: View) : LayoutBinding(root)
