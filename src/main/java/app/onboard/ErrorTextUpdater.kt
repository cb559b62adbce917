/*
 * A Runnable that applies a visibility flag and an optional string resource to an error text view.
 * ChangePasswordErrorHandler posts it to the UI thread, so the view changes happen there.
 */
package app.onboard

import androidx.annotation.StringRes
import app.ui.toVisibility
import com.google.android.material.textview.MaterialTextView

class ErrorTextUpdater(
  private val view: MaterialTextView,
  private val visible: Boolean,
  @StringRes private val text: Int
) : Runnable {

  override fun run() {
    with(view) {
      this.visibility = visible.toVisibility()
      // A text of 0 keeps the current message.
      if (this@ErrorTextUpdater.text != 0) {
        setText(this@ErrorTextUpdater.text)
      }
    }
  }
}
