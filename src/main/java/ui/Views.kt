package ui

import android.view.View
import android.view.ViewTreeObserver

/** VISIBLE for true; GONE for false or none. */
fun Boolean?.toVisibility() = if (this == true) View.VISIBLE else View.GONE

/** Shows the view, its opacity going from none to full over [duration] ms. */
fun View.fadeIn(duration: Long) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

/** Runs [action] once, after the view's next layout. */
fun View.afterLayout(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}
