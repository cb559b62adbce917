package ui

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** A short message at the bottom of a screen. */
object StatusMessage {
    @JvmStatic
    fun show(anchor: View, @StringRes text: Int) {
        Snackbar.make(anchor, text, Snackbar.LENGTH_SHORT).show()
    }
}
