package app.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

object ViewExtensions {
    /** Runs the action on the list once its new items are laid out. */
    @JvmStatic
    fun scrollWith(recyclerView: RecyclerView, action: (RecyclerView) -> Unit) {
        recyclerView.post { action(recyclerView) }
    }

    /**
     * Hides the view: fades it out over [duration] ms (at once for 0), then gives it [visibility].
     * [mask] marks the arguments left at their defaults, as Kotlin's default calls pass them
     * (bit 0: duration 0, bit 1: GONE).
     */
    @JvmStatic
    fun hide(view: View, duration: Long, visibility: Int, mask: Int) {
        val end = if (mask and 2 != 0) View.GONE else visibility
        val time = if (mask and 1 != 0) 0L else duration
        if (time == 0L) view.visibility = end
        else view.animate().alpha(0f).setDuration(time).withEndAction { view.visibility = end; view.alpha = 1f }
    }

    /** Shows the view, fading it in over [duration] ms (at once for 0); [mask] bit 0: duration 0. */
    @JvmStatic
    fun show(view: View, duration: Long, mask: Int) {
        val time = if (mask and 1 != 0) 0L else duration
        view.visibility = View.VISIBLE
        if (time != 0L) view.apply { alpha = 0f }.animate().alpha(1f).setDuration(time)
    }
}
