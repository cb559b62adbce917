package databinding

import android.view.View
import android.widget.LinearLayout
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_widget_poll: the list of the poll's answer rows. */
class AdapterItemWidgetPollBinding(component: Any?, root: View) : LayoutBinding(root) {
    val pollAnswers: LinearLayout = root.findViewById(R.id.pollAnswers)

    companion object {
        @JvmStatic
        fun bind(view: View) = AdapterItemWidgetPollBinding(null, view)
    }
}
