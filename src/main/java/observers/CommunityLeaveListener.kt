package observers

import android.view.View
import com.quaranix.messenger.android.io.persistence.data.Community
import community.CommunityDetailFragment
import community.CommunityItemClickHandler

/** Leaves [community] through the screen's community handler, as its leave button does. */
class CommunityLeaveListener(private val fragment: CommunityDetailFragment, private val community: Community) : View.OnClickListener {
    override fun onClick(view: View) {
        (fragment.requireActivity() as CommunityItemClickHandler).onLeaveCommunity(community.copy(membershipStatus = null))
    }
}
