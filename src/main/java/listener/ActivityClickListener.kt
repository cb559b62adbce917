package listener

import android.app.Activity
import android.view.View

/** A click that goes back from the activity, as its back key does. */
class ActivityClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) = activity.onBackPressed()
}
