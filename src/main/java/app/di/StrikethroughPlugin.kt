/*
 * Markwon editor handler that keeps strikethrough styling while text is edited. It names
 * StrikethroughSpan as the markdown span type it reacts to and registers a factory so the editor
 * can reuse persisted spans. For each such span it searches the raw input for a "~~"-delimited run
 * and applies a persisted span over the range that search reports.
 */
package app.di

import android.text.Editable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import io.noties.markwon.editor.MarkwonEditorUtils
import io.noties.markwon.editor.PersistedSpans
import io.noties.markwon.editor.AbstractEditHandler

/**
 * Simple plugin to style strikethrough spans.
 */
class StrikethroughPlugin : AbstractEditHandler<StrikethroughSpan>() {
    override fun markdownSpanType(): Class<StrikethroughSpan> {
        return StrikethroughSpan::class.java
    }

    /**
     * The no-argument constructor serves as the factory, so persistedSpans.get can return a reused
     * span or a fresh one.
     */
    override fun configurePersistedSpans(builder: PersistedSpans.Builder) {
        builder.persistSpan(
            StrikethroughSpan::class.java,
            ::StrikethroughSpan
        )
    }

    override fun handleMarkdownSpan(
        persistedSpans: PersistedSpans,
        editable: Editable,
        input: String,
        span: StrikethroughSpan,
        start: Int,
        end: Int
    ) {
        span as StrikethroughSpan
        // The search starts at the span's start in the raw input; a null result means no closing
        // pair was found, and nothing is applied.
        val result = MarkwonEditorUtils.findDelimited(input, start, "~~")
        if (result != null) {
            val spanStart = persistedSpans.get(StrikethroughSpan::class.java)
            val match = result as MarkwonEditorUtils.Match
            // Exclusive-exclusive flags keep characters typed at either boundary outside the span.
            editable.setSpan(spanStart, match.start(), match.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
