/*
 * Hosts one community's details. It forwards join, leave, reject, follow and unfollow callbacks to
 * the view model, and its LiveData streams flow back through CommunityDetailsObserver instances
 * tagged 0 to 4. detailsPresenter is assigned from outside and stays null until then; every call
 * through it is skipped while it is null. The collapsing toolbar is shown with the overview and
 * hidden while a news item is open, and Back closes an open news item before leaving. Coroutines
 * run in a MainScope.
 */
package com.quaranix.messenger.android.feature.communities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import base.BaseActivity
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Community
import com.google.android.material.appbar.CollapsingToolbarLayout
import community.CommunityDetailsObserver
import community.CommunityDetailsViewModel
import community.CommunityItemClickHandler
import app.ui.callbacks.CommunityDetailsFragment
import app.ui.callbacks.CommunityDetailsListener
import image.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import listener.ActivityClickListener
import app.chat.message.BlogArticleModel
import app.channel3.ResultObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import views.setActive

class CommunityDetailsActivity : BaseActivity(),
    CoroutineScope by MainScope(),
    CommunityItemClickHandler, CommunityDetailsListener {

    private val viewModel: CommunityDetailsViewModel by viewModel()

    val imageLoader: ImageLoader by inject()

    /**
     * Every use goes through a safe call, so nothing happens until a presenter is attached.
     */
    var detailsPresenter: CommunityDetailsFragment? = null

    override fun onJoinCommunity(item: Community) {
        viewModel.updateMembership(item)
    }

    override fun showCollapsingToolbar() {
        detailsPresenter?.showCommunityOverview()
        findViewById<CollapsingToolbarLayout>(R.id.communityCollapsingToolbar).apply {
            visibility = View.VISIBLE
            setActive(this, true)
        }
    }

    override fun onRejectInvite(item: Community) {
        // The coroutine is dispatched to the main thread, so the isMember check below reads the
        // passed item before updateMembership runs.
        launch { viewModel.updateMembership(item) }
        // The screen is left only when the passed item is not a member.
        if (!item.isMember) {
            onBackPressed()
        }
    }

    override fun onLeaveCommunity(item: Community) {
        viewModel.updateMembership(item)
    }

    override fun onBackPressed() {
        // Comparing with true treats a null presenter as having no open news item.
        if (detailsPresenter?.isNewsItemOpen == true) {
            detailsPresenter?.closeNewsItem()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_details)

        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ActivityClickListener(this))

        // One shared ResultObserver handles every action result.
        viewModel.actionResult.observe(this, ResultObserver.resultObserver)

        // The code tells the shared observer class which stream it serves: 0 community, 1 opened,
        // 2 left, 3 joined, 4 loading.
        viewModel.community.observe(this, CommunityDetailsObserver(this, 0))

        viewModel.communityOpened.observe(this, CommunityDetailsObserver(this, 1))

        viewModel.communityLeft.observe(this, CommunityDetailsObserver(this, 2))

        viewModel.communityJoined.observe(this, CommunityDetailsObserver(this, 3))

        viewModel.isLoading.observe(this, CommunityDetailsObserver(this, 4))
    }

    override fun onNewsItemSelected(newsItem: BlogArticleModel) {
        detailsPresenter?.openNewsItem(newsItem)
        findViewById<CollapsingToolbarLayout>(R.id.communityCollapsingToolbar).apply {
            visibility = View.GONE
            // Hiding the toolbar and marking it inactive gives the news item the screen.
            // showCollapsingToolbar reverses both.
            setActive(this, false)
        }
    }

    override fun onCommunityFollowed(item: Community) {
        viewModel.updateSubscription(item)
    }

    override fun onCommunityUnfollowed(item: Community) {
        viewModel.updateSubscription(item)
    }

    /**
     * These callbacks do nothing in this activity.
     */
    override fun onCommunityOpened(item: Community) {}

    override fun onLoadingStateChanged(loading: Boolean) {}
}
