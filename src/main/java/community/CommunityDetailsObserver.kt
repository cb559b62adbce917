/*
 * One observer class serves several LiveData streams of the details screen, and its kind picks
 * what to do with the value: set the toolbar title, hand the community on, show a toast, or toggle
 * the loading dialog. Each kind casts the value, so it must observe a stream of the matching type.
 */
package community

import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.io.persistence.data.Community

/** Kind 0: the community; 1: opened; 2: left; 3: joined; 4: loading. */
class CommunityDetailsObserver(private val activity: CommunityDetailsActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // A null community clears the title.
            0 -> activity.findViewById<CollapsingToolbarLayout>(R.id.communityCollapsingToolbar).title = (value as Community?)?.name
            1 -> activity.onCommunityOpened(value as Community)
            // The community's name is filled into the message text.
            2 -> Toast.makeText(activity, activity.getString(R.string.community_left, (value as Community).name), Toast.LENGTH_SHORT).show()
            3 -> Toast.makeText(activity, activity.getString(R.string.community_joined, (value as Community).name), Toast.LENGTH_SHORT).show()
            else -> if (value as Boolean) activity.loadingDialog.show() else activity.loadingDialog.hide()
        }
    }
}
