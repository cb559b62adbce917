package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.channel.TextCallback

/**
 * Makes the web addresses in the text links that go to [linkHandler]; a tap elsewhere on the text
 * goes to [textClickHandler] while [fragment] is shown.
 */
fun TextView.bindLinkifiedText(linkHandler: TextCallback, fragment: Fragment, textClickHandler: TextCallback) {
    val spannable = SpannableString(text)
    Linkify.addLinks(spannable, Linkify.WEB_URLS)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = linkHandler.onText(span.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
    setOnClickListener { if (fragment.isAdded) textClickHandler.onText(text.toString()) }
}
