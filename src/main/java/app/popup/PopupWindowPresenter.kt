/*
 * Keeps at most one popup at a time. Each show dismisses the previous popup, then opens a
 * focusable text popup sized to its content below the anchor.
 */
package app.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Shows one popup at a time, below its anchor.
 */
class PopupWindowPresenter(private val context: Context) : PopupPresenter {
    private var popup: PopupWindow? = null

    override fun show(forAnchor: View, text: String, style: PopupStyle, onDismiss: () -> Unit) {
        dismiss()
        popup = PopupWindow(TextView(context).apply { this.text = text }, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            // Fires the caller's callback however the popup closes, including when a later show or
            // dismiss closes it.
            setOnDismissListener { onDismiss() }
            showAsDropDown(forAnchor)
        }
    }

    override fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
