package app.widget.holder

import listeners.LinkHandler

/** A link tapped in a rich text widget: opened through the widget's holder. */
class RichTextLinkHandler(private val holder: RichTextWidgetHolder) : LinkHandler {
    override fun openLink(url: String?) {
        url?.let(holder::onText)
    }
}
