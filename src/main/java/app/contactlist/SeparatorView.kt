/*
 * A full-width frame that wraps its content height, inflates the gray separator layout into itself
 * and exposes that layout's text label. The text property and setText both act on the same label.
 */
package app.contactlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.quaranix.cariweb.engage.android.R

class SeparatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // attachToRoot is true, which makes this frame the layout's parent, so findViewById finds
        // the label.
        LayoutInflater.from(context).inflate(R.layout.view_gray_list_separator, this, true)
    }

    /** The separator's letter. */
    var text: CharSequence
        get() = findViewById<TextView>(R.id.separatorText).text
        set(value) = setText(value.toString())

    /**
     * The text property's setter routes through here, converting the CharSequence to a String.
     */
    fun setText(text: String) {
        findViewById<TextView>(R.id.separatorText).text = text
    }
}
