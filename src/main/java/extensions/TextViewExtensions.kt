package extensions

import android.widget.TextView
import androidx.annotation.StringRes

/** Fades the text out, sets the new one and fades it in. */
fun TextView.setTextWithAlphaAnimation(@StringRes text: Int) {
    animate().alpha(0f).withEndAction {
        setText(text)
        animate().alpha(1f)
    }
}
