package extensions

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import app.channel.TextCallback

/** Makes the text's links (and those matching [pattern], if given) open through [callback] instead of the browser. */
fun TextView.linkify(pattern: java.util.regex.Pattern?, callback: TextCallback, root: View) {
    val text = SpannableString(text)
    Linkify.addLinks(text, Linkify.WEB_URLS)
    pattern?.let { Linkify.addLinks(text, it, null) }
    text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = callback.onText(span.url)
        }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.removeSpan(span)
    }
    setText(text)
    movementMethod = LinkMovementMethod.getInstance()
}

/** The screen's width in pixels. */
fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

/** Shown when [visible], else gone. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shown when [text] is not empty, else gone. */
fun View.setVisible(text: String?) = setVisible(!text.isNullOrEmpty())

fun View.setOnClick(listener: View.OnClickListener) = setOnClickListener(listener)

/** A WebView shown inside a list: no scroll bars of its own, a transparent background. */
fun android.webkit.WebView.setupWebView() {
    isVerticalScrollBarEnabled = false
    isHorizontalScrollBarEnabled = false
    setBackgroundColor(android.graphics.Color.TRANSPARENT)
}
