/*
 * Contract for showing a styled text popup at an anchor view and dismissing it.
 */
package app.popup

import android.view.View

interface PopupPresenter {
  fun show(forAnchor: View, text: String, style: PopupStyle, onDismiss: () -> Unit)
  fun dismiss()
}
