package app.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** View helpers of the channel screen. */
object ViewUtils {
    /** A duration in milliseconds as minutes and seconds, e.g. 65000 gives 1:05. */
    @JvmStatic
    fun formatDuration(millis: Int): String = "%d:%02d".format(millis / 60000, millis / 1000 % 60)

    /** How long the list animates a change, in milliseconds. */
    @JvmStatic
    fun animationDuration(recyclerView: RecyclerView): Long = recyclerView.itemAnimator?.moveDuration ?: 0L

    @JvmStatic
    fun postDelayed(view: View, delay: Long, action: Runnable) {
        view.postDelayed(action, delay)
    }
}
