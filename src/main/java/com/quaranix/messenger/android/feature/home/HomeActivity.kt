package com.quaranix.messenger.android.feature.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.chat.message.SharedPrefsStorage
import app.repository.HomeViewModel
import app.timeline.TimelineFragment
import app.ui.callbacks.CommunityDetailsListener
import app.ui.callbacks.NewsFragment
import chat.ChatFragment
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import com.quaranix.messenger.android.feature.createchannel.single.CreateChannelActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.pagesubscription.PageSubscriptionActivity
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import com.quaranix.messenger.android.io.persistence.data.TimelineTargetParams
import app.chat.message.BlogArticleModel
import observers.ObserverCallback
import org.koin.android.ext.android.inject
import profile.ProfileFragment

/**
 * The app's home, opened once the user is logged in: the menu of the app's areas and, under the
 * toolbar with its title, the screen of the entry chosen; the user's own timeline first. The
 * floating button starts a new chat.
 */
class HomeActivity : BaseActivity(R.layout.activity_home), CommunityDetailsListener {
    private val preferences: SharedPrefsStorage by inject()
    private val homeViewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel.title.observe(this, ObserverCallback(this))
        // Kind 23 hides the avatar under each entry's title; it comes back on the personal timeline, and opens the profile.
        homeViewModel.title.observe(this) { findViewById<View>(R.id.home_fragment_toolbar_avatar).isVisible = it == getString(R.string.home_timeline) }
        findViewById<View>(R.id.home_fragment_toolbar_avatar).setOnClickListener { ProfileFragment.open(this) }
        findViewById<ViewGroup>(R.id.homeMenu).children.forEach { entry -> entry.setOnClickListener { open(entry as TextView) } }
        findViewById<View>(R.id.floatActionButton).setOnClickListener { startActivity(Intent(this, CreateChannelActivity::class.java)) }
        if (savedInstanceState == null) open(findViewById(R.id.homeMenuTimeline))
    }

    /** Opens the entry's screen: in the home under the entry's title, or as a screen of its own. */
    private fun open(entry: TextView) {
        when (entry.id) {
            R.id.homeMenuTimeline -> show(entry, TimelineFragment().apply {
                arguments = bundleOf("senderId" to preferences.currentUserId(), "timelineType" to "personal", "createTimelineItemPermission" to true)
            })
            R.id.homeMenuNews -> if (shown() is NewsFragment) homeViewModel.refreshRequested.value = true else show(entry, NewsFragment())
            R.id.homeMenuChats -> show(entry, ChatFragment())
            R.id.homeMenuCommunities -> startActivity(Intent(this, CommunitiesListActivity::class.java))
            R.id.homeMenuPages -> startActivity(Intent(this, PageSubscriptionActivity::class.java))
            R.id.homeMenuSettings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.homeMenuChangePassword -> startActivity(Intent(this, OnBoardingActivity::class.java).putExtra(OnBoardingActivity.EXTRA_CHANGE_PASSWORD, true))
        }
    }

    private fun shown() = supportFragmentManager.findFragmentById(R.id.homeContent)

    private fun show(entry: TextView, screen: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.homeContent, screen).commit()
        homeViewModel.title.value = entry.text.toString()
    }

    override fun showCollapsingToolbar() {}

    /** The home has no news pane: an article picked in its timeline opens on the instance, as the row's article line opens it. */
    override fun onNewsItemSelected(newsItem: BlogArticleModel) {
        (shown() as? TimelineFragment)?.run { openLink(articleUrl(TimelineTargetParams(newsItem.article.id))) }
    }

    override fun onLoadingStateChanged(loading: Boolean) {}
}
