package app.ui

import android.app.Activity
import android.widget.Toast

object ActivityExtensions {

    /** Shows the string [messageRes], if any, briefly over the activity. */
    @JvmStatic
    fun showText(activity: Activity, messageRes: Int?) {
        if (messageRes != null) Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).show()
    }
}
