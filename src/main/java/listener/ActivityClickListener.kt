package listener

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.quaranix.messenger.android.feature.common.EnforceAppUpdateActivity

/**
 * The click of an activity's one action: the update screen's button opens the store's page for the
 * app's package; elsewhere (a toolbar's navigation) it goes back, as the back key does.
 */
class ActivityClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity is EnforceAppUpdateActivity) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } else {
            activity.onBackPressed()
        }
    }
}
