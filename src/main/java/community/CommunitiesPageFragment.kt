/*
 * Shows the communities of one type, read from the fragment's arguments, paged in 20 at a time
 * into the adapter. Every row action goes to the view model, which calls the server. Each finished
 * action sets actionResult, which invalidates the current data source, so the factory builds a new
 * one and the list reloads from page 0. Opening a row starts the details screen with the
 * community's id.
 */
package community

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.paging.LivePagedListBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CommunityDetailsFragment
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunitiesAdapter
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/** One tab of the communities list: its communities with their rows' actions. */
class CommunitiesPageFragment : Fragment(R.layout.fragment_communities_page), CommunityItemClickHandler {

    private val viewModel: CommunityDetailsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ARG_TYPE must hold the name of a CommunityLocalType constant. If it is missing, the !!
        // throws. If the name is unknown, valueOf throws IllegalArgumentException.
        val type = CommunityLocalType.valueOf(requireArguments().getString(ARG_TYPE)!!)
        val adapter = CommunitiesAdapter(viewLifecycleOwner, this, get(), type, get())
        view.findViewById<RecyclerView>(R.id.communitiesList).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Sets a page size of 20. Each reload comes through this factory.
        val communities = LivePagedListBuilder(CommunitiesDataSource.items(get(), type), 20).build()
        // Each new paged list replaces the one the adapter holds.
        communities.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Each change of a membership reloads the list.
        viewModel.actionResult.observe(viewLifecycleOwner) { communities.value?.dataSource?.invalidate() }
    }

    /**
     * Join, reject and leave all take the same call. The click listener has already set the
     * requested membership on the copy, and the view model picks join or leave from the item's
     * isMember.
     */
    override fun onJoinCommunity(item: Community) = viewModel.updateMembership(item)

    override fun onRejectInvite(item: Community) = viewModel.updateMembership(item)

    override fun onLeaveCommunity(item: Community) = viewModel.updateMembership(item)

    /**
     * Follow and unfollow share updateSubscription, which picks the server call from
     * item.isSubscribed.
     */
    override fun onCommunityFollowed(item: Community) = viewModel.updateSubscription(item)

    override fun onCommunityUnfollowed(item: Community) = viewModel.updateSubscription(item)

    override fun onCommunityOpened(item: Community) {
        // Only the community's id is passed to the details screen.
        startActivity(Intent(requireContext(), CommunityDetailsActivity::class.java)
            .putExtra(CommunityDetailsFragment.EXTRA_COMMUNITY_ID, item.id))
    }

    companion object {
        /**
         * CommunitiesPagerAdapter writes this key and onViewCreated reads it.
         */
        const val ARG_TYPE = "communityLocalType"
    }
}
