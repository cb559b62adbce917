/*
 * Binds a community row and picks which action buttons show from the list type and the membership
 * status. The bound community stays in item for the click listeners. A null row clears the texts
 * and hides every button.
 */
package community

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.repository.LiveDataProvider
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import databinding.ItemCommunityBinding
import image.ImageLoader

/**
 * A community's row: its name and the actions its list offers (leave a joined one; join another;
 * take up, open or decline an invitation; withdraw a pending request).
 */
class CommunityViewHolder(
    val binding: ItemCommunityBinding,
    private val imageLoader: ImageLoader,
    private val communityLocalType: CommunityLocalType,
    private val translationsRepository: LiveDataProvider
) : RecyclerView.ViewHolder(binding.root) {

    var item: Community? = null
        /**
         * Only bind sets it.
         */
        private set

    fun bind(communityItem: CommunityItem?) {
        val community = communityItem?.uniqueItem
        item = community
        binding.communityItemName.text = community?.name
        binding.communityItemDescription.text = community?.description
        val status = community?.membershipStatus
        // The open and ignore buttons appear only for an INVITED community in the INVITATIONS
        // list.
        val invited = communityLocalType == CommunityLocalType.INVITATIONS && status == MembershipStatus.INVITED
        // Join shows when there is no status, or on an invitation. For example, a PENDING row
        // hides join and shows the delete button.
        binding.buttonJoinCommunity.visibility = visibleIf(community != null && (invited || status == null))
        binding.recommendationOpenGroupButton.visibility = visibleIf(invited)
        binding.recommendationIgnoreGroupButton.visibility = visibleIf(invited)
        // Leave depends only on isMember, not on status.
        binding.buttonLeaveCommunity.visibility = visibleIf(community?.isMember == true)
        binding.buttonDeleteButton.visibility = visibleIf(status == MembershipStatus.PENDING)
    }

    /**
     * GONE makes hidden buttons take no space in the row.
     */
    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE
}
