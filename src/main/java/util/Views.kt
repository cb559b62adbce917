package util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The rows the list shows now. */
fun RecyclerView.lines() = childCount

/** Runs [action] after [frames] more frames of this view. */
fun View.runAfter(frames: Int, action: Runnable) {
    if (frames <= 0) post(action) else postOnAnimation { runAfter(frames - 1, action) }
}
