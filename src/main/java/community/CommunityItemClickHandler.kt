package community

import com.quaranix.messenger.android.io.persistence.data.Community

/** The actions on a community; each item carries the membership or follow asked for. */
interface CommunityItemClickHandler {
    fun onJoinCommunity(item: Community)
    fun onRejectInvite(item: Community)
    fun onLeaveCommunity(item: Community)
    fun onCommunityFollowed(item: Community)
    fun onCommunityUnfollowed(item: Community)
    fun onCommunityOpened(item: Community)
}
