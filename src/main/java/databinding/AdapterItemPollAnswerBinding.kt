package databinding

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_poll_answer: an answer, checked when the user picked it, and its number of votes. */
class AdapterItemPollAnswerBinding(component: Any?, root: View) : LayoutBinding(root) {
    val pollAnswer: CheckBox = root.findViewById(R.id.pollAnswer)
    val pollAnswerVotes: TextView = root.findViewById(R.id.pollAnswerVotes)

    companion object {
        @JvmStatic
        fun bind(view: View) = AdapterItemPollAnswerBinding(null, view)
    }
}
