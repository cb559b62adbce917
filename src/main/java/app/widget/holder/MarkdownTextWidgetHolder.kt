/*
 * Renders a text widget's Markdown through Markwon into one TextView, then turns links in it into
 * clickable spans. The holder passes itself to linkify as the TextCallback, so onText forwards a
 * URL it receives to the UrlNavigator.
 */
package app.widget.holder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.channel.TextCallback
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import extensions.linkify
import io.noties.markwon.Markwon
import navigation.UrlNavigator
import recycler.WidgetViewHolder
import widgets.Widget

class MarkdownTextWidgetHolder(
        view: View,
        val markwon: Markwon,
        val urlNavigator: UrlNavigator
) : WidgetViewHolder(view), TextCallback {
    override fun bind(widget: Widget, position: Int) {
        // The cast throws ClassCastException for any other settings type, so this holder must only
        // be bound to text widgets.
        val data = widget.settings as WidgetSettings.TextWidgetSettings
        val textView = itemView.findViewById<TextView>(R.id.textWidgetText)

        // A widget without text shows none, not the text of the widget the holder showed before.
        textView.text = null
        data.text?.let {
            textView.setText(markwon.toMarkdown(it))

            textView.linkify(null, this, itemView)

            // The link colour is set only when there is text to show.
            textView.setLinkTextColor(ContextCompat.getColor(textView.context, R.color.action_color))
        }
    }

    override fun onText(url: String) = urlNavigator.navigate(url)
}
