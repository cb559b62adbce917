package listener

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

/** Opens the store's page for the app's package, over [activity]. */
class ActivityClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }
}
