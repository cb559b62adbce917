/*
 * Wraps a modal dialog that holds only a progress bar. show() does nothing once the weakly held
 * activity is gone or finishing, and both show() and hide() do nothing when already in that state.
 */
package com.quaranix.messenger.android.views

import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * A modal spinner over an activity; shown only while the activity is alive.
 */
class CoyoLoadingDialog(context: FragmentActivity, private val activity: WeakReference<FragmentActivity>) {

    private val dialog = AppCompatDialog(context).apply {
        setContentView(ProgressBar(context))
        // Back presses can't dismiss it; only hide() does.
        setCancelable(false)
    }

    fun show() {
        val host = activity.get() ?: return
        if (!host.isFinishing && !dialog.isShowing) dialog.show()
    }

    fun hide() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
