/*
 * Shows a community's details inside CommunityDetailsActivity, registering itself as the
 * activity's details presenter when attached. The community comes from a view model shared with
 * the activity and is loaded by the id in the activity's intent. Each change rebinds which
 * membership and follow buttons are visible, and each button tap passes a changed copy of the
 * community to the activity as CommunityItemClickHandler. A child TimelineFragment shows the
 * community's sender timeline. showCommunityOverview and openNewsItem switch between the overview
 * and a news item, with isNewsItemOpen recording which one is shown.
 */
package app.ui.callbacks

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.timeline.TimelineFragment
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import community.CommunityDetailsViewModel
import community.CommunityItemClickHandler
import app.chat.message.BlogArticleModel
import observers.ObserverCallback
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.NumberFormat

/**
 * A community's details in its activity: the overview with the membership and follow actions, or
 * the news item opened from its feed.
 */
class CommunityDetailsFragment : Fragment(R.layout.fragment_community_details) {

    /**
     * Shared with the host activity, so the activity and this fragment see the same community.
     */
    private val viewModel: CommunityDetailsViewModel by sharedViewModel()

    /** Formats the numbers the header shows. */
    val numberFormat: NumberFormat = NumberFormat.getInstance()

    /**
     * Set only by showCommunityOverview and openNewsItem.
     */
    var isNewsItemOpen = false
        private set

    /**
     * The cast below throws when the host is any activity other than CommunityDetailsActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as CommunityDetailsActivity).detailsPresenter = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The activity must implement CommunityItemClickHandler, or this cast throws.
        val handler = requireActivity() as CommunityItemClickHandler
        // The header (name, members, description, categories, leave link), then the actions.
        viewModel.community.observe(viewLifecycleOwner, ObserverCallback(this))
        viewModel.community.observe(viewLifecycleOwner) { community -> community?.let { show(view, it) } }
        view.findViewById<View>(R.id.communityJoinButton).setOnClickListener {
            // Each copy carries the state the action aims for, such as APPROVED for join or
            // isSubscribed false for unfollow. The shown buttons change only once the view model
            // posts a new community.
            viewModel.community.value?.let { handler.onJoinCommunity(it.copy(membershipStatus = MembershipStatus.APPROVED)) }
        }
        view.findViewById<View>(R.id.communityRejectInviteButton).setOnClickListener {
            viewModel.community.value?.let { handler.onRejectInvite(it.copy(membershipStatus = null)) }
        }
        view.findViewById<View>(R.id.communityFollowButton).setOnClickListener {
            viewModel.community.value?.let { handler.onCommunityFollowed(it.copy(isSubscribed = true)) }
        }
        view.findViewById<View>(R.id.communityUnfollowButton).setOnClickListener {
            viewModel.community.value?.let { handler.onCommunityUnfollowed(it.copy(isSubscribed = false)) }
        }
        // A missing extra loads an empty id.
        viewModel.loadCommunity(requireActivity().intent.getStringExtra(EXTRA_COMMUNITY_ID).orEmpty())
        // The community's timeline under its overview.
        val senderId = requireActivity().intent.getStringExtra(EXTRA_COMMUNITY_ID)
        // Added only on first creation. After recreation the child fragment manager restores the
        // timeline itself, and replacing it again would reset it.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().replace(R.id.communityTimeline, TimelineFragment().apply {
            arguments = bundleOf("senderId" to senderId, "timelineType" to "sender")
        }).commit()
    }

    private fun show(view: View, community: Community) {
        val status = community.membershipStatus
        // Join shows for non-members unless their request is pending, so an invited non-member
        // sees both join and reject.
        view.findViewById<View>(R.id.communityJoinButton).visibility = visibleIf(!community.isMember && status != MembershipStatus.PENDING)
        view.findViewById<View>(R.id.communityRejectInviteButton).visibility = visibleIf(status == MembershipStatus.INVITED)
        // Exactly one of follow and unfollow is visible at any time.
        view.findViewById<View>(R.id.communityFollowButton).visibility = visibleIf(!community.isSubscribed)
        view.findViewById<View>(R.id.communityUnfollowButton).visibility = visibleIf(community.isSubscribed)
    }

    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

    fun showCommunityOverview() {
        isNewsItemOpen = false
        requireView().findViewById<View>(R.id.communityOverview).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.communityNewsItem).visibility = View.GONE
    }

    /**
     * Only the article's title is shown, in a TextView that takes the overview's place.
     */
    fun openNewsItem(newsItem: BlogArticleModel) {
        isNewsItemOpen = true
        requireView().findViewById<TextView>(R.id.communityNewsItem).text = newsItem.article.title
        requireView().findViewById<View>(R.id.communityOverview).visibility = View.GONE
        requireView().findViewById<View>(R.id.communityNewsItem).visibility = View.VISIBLE
    }

    /** Back to the overview, with the host's collapsing toolbar. */
    fun closeNewsItem() = (requireActivity() as CommunityDetailsListener).showCollapsingToolbar()

    /**
     * EXTRA_COMMUNITY_ID is also the key openCommunity puts the community id under when starting
     * the activity.
     */
    companion object {
        /** The id of the community that CommunityDetailsActivity shows. */
        const val EXTRA_COMMUNITY_ID = "communityId"
    }
}
