package app.di

import android.text.Editable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import markdown.MarkdownUtils
import markdown.PersistedSpans
import markdown.SpanPlugin

/**
 * Simple plugin to style strikethrough spans.
 */
class StrikethroughPlugin : SpanPlugin() {
    override fun getSpanClass(): Class<StrikethroughSpan> {
        return StrikethroughSpan::class.java
    }

    /**
     * Registers a factory so that persistedSpans can later hand out StrikethroughSpan instances
     * through get.
     */
    override fun registerSpanFactory(builder: PersistedSpans.Builder) {
        builder.persistSpan(
            StrikethroughSpan::class.java,
            ::StrikethroughSpan
        )
    }

    override fun applySpan(
        persistedSpans: PersistedSpans,
        editable: Editable,
        input: String,
        span: Any,
        start: Int,
        end: Int
    ) {
        span as StrikethroughSpan
        // Looks for a ~~ pair from start; a null result leaves the text unstyled.
        val result = MarkdownUtils.findDelimited(input, start, "~~")
        if (result != null) {
            val spanStart = persistedSpans.get(StrikethroughSpan::class.java)
            val match = result as MarkdownUtils.Match
            // Exclusive bounds keep text typed at either edge outside the strikethrough.
            editable.setSpan(spanStart, match.start, match.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
