package bi

import android.app.Activity
import android.graphics.Rect

/** The keyboard-visibility check, under the name the news screen calls it with. */
object a_2 {
    /** Whether the soft keyboard covers part of the activity's window (over a quarter of its height). */
    @JvmStatic
    fun a(activity: Activity?): Boolean {
        val root = activity?.window?.decorView?.rootView ?: return false
        val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
        return root.height - visible.height() > root.height / 4
    }
}
