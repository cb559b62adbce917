package app.util

import android.widget.Toast
import androidx.fragment.app.Fragment

object FragmentMessages {
    /** Shows the text briefly over the fragment's screen; nothing when detached or without text. */
    @JvmStatic
    fun showMessage(fragment: Fragment, text: String?) {
        val context = fragment.context ?: return
        if (!text.isNullOrEmpty()) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
