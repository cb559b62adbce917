package community

import android.view.View
import com.quaranix.messenger.android.feature.communities.CommunitiesAdapter
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus

/**
 * A row's click, by kind: 0 the row and 2 an invitation's open button open the community; 1 joins;
 * 3 leaves; 4 declines the invitation; 5 withdraws the request to join.
 */
class CommunityActionClickListener(
    private val holder: CommunityViewHolder,
    private val adapter: CommunitiesAdapter,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = holder.item ?: return
        val handler = adapter.itemClickedHandler
        when (kind) {
            0, 2 -> handler.onCommunityOpened(item)
            1 -> handler.onJoinCommunity(item.copy(membershipStatus = MembershipStatus.APPROVED))
            3 -> handler.onLeaveCommunity(item.copy(membershipStatus = null))
            else -> handler.onRejectInvite(item.copy(membershipStatus = null))
        }
    }
}
