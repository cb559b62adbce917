package app.widget.holder

import android.view.LayoutInflater
import com.quaranix.cariweb.engage.android.R
import contentapp.ContentAppViewModel
import contentapp.deleteSelectedAnswer
import contentapp.updateSelectedAnswer
import databinding.AdapterItemPollAnswerBinding
import databinding.AdapterItemWidgetPollBinding
import kotlinx.coroutines.launch
import recycler.WidgetViewHolder
import widgets.Widget

/**
 * A poll widget: its stored answers, each with its votes and whether the user picked it. A tap picks
 * an answer or takes the user's pick back on the server, then the row shows the stored answers again.
 */
class PollWidgetHolder(
    val binding: AdapterItemWidgetPollBinding,
    private val viewModel: ContentAppViewModel,
    private val userId: String
) : WidgetViewHolder(binding.root) {
    override fun bind(widget: Widget, position: Int) {
        val widgetId = widget.id ?: return
        binding.pollAnswers.removeAllViews()
        viewModel.widgetRepository.pollAnswers(widgetId).forEach { answer ->
            val row = AdapterItemPollAnswerBinding.bind(LayoutInflater.from(binding.root.context).inflate(R.layout.adapter_item_poll_answer, binding.pollAnswers, false))
            row.pollAnswer.text = answer.answer
            row.pollAnswer.isChecked = answer.selected
            row.pollAnswerVotes.text = answer.votes.toString()
            row.root.setOnClickListener {
                viewModel.launch {
                    if (answer.selected) viewModel.deleteSelectedAnswer(widgetId, answer.id, userId)
                    else viewModel.updateSelectedAnswer(widgetId, answer.id, true)
                    bind(widget, position)
                }
            }
            binding.pollAnswers.addView(row.root)
        }
    }
}
