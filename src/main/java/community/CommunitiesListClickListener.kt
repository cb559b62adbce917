package community

import android.view.View
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity

/** Kind 0: the back button; kind 1: the search button. */
class CommunitiesListClickListener(private val activity: CommunitiesListActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) activity.finish() else activity.onSearchRequested()
    }
}
