/*
 * Builds the communities screen. The toolbar hides on scroll, its title fades in, and its back and
 * search buttons go to CommunitiesListClickListener with codes 0 and 1. A ViewPager2 holds the
 * community pages and is joined to a scrollable TabLayout by a TabLayoutMediator using
 * SwitchingCallback. An intent extra can open the invitations tab first. onSearchRequested starts
 * SearchActivity.
 */
package com.quaranix.messenger.android.feature.communities

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import community.CommunitiesListClickListener
import community.CommunitiesPagerAdapter
import extensions.setTextWithAlphaAnimation
import app.di.SwitchingCallback

class CommunitiesListActivity : BaseActivity() {

    /**
     * Lazy, so the adapter is only built on first use inside onCreate, once the activity exists.
     */
    private val pagerAdapter by lazy { CommunitiesPagerAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_communities_list)
        setSupportActionBar(findViewById(R.id.detail_screen_toolbar))
        // The built-in title is cleared so that only the custom title view shows. The scroll flags
        // make the toolbar scroll away with content and come back on any upward scroll.
        supportActionBar?.title = null
        (findViewById<Toolbar>(R.id.detail_screen_toolbar).layoutParams as AppBarLayout.LayoutParams).scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS

        val title = findViewById<TextView>(R.id.detail_screen_toolbar_title)
        title.setTextWithAlphaAnimation(R.string.communities_title)

        findViewById<ImageButton>(R.id.detail_screen_toolbar_back)
            .setOnClickListener(CommunitiesListClickListener(this, 0))

        findViewById<ImageView>(R.id.detailScreenToolbarSearch).apply {
            visibility = View.VISIBLE
            setOnClickListener(CommunitiesListClickListener(this@CommunitiesListActivity, 1))
        }

        val viewPager = findViewById<ViewPager2>(R.id.communitiesViewPager)
        viewPager.apply {
            adapter = pagerAdapter
            // Swiping is off, so pages change only through the tabs.
            isUserInputEnabled = false
        }

        val tabLayout = findViewById<TabLayout>(R.id.communitiesTabLayout)
        tabLayout.apply {
            val color = ContextCompat.getColor(context, R.color.action_color)
            setSelectedTabIndicatorColor(color)
            setTabGravity(TabLayout.GRAVITY_CENTER)
            tabMode = TabLayout.MODE_SCROLLABLE
        }
        // The pager's adapter is set above, before attach, because the mediator needs it to build
        // the tabs.
        TabLayoutMediator(tabLayout, viewPager, SwitchingCallback(this)).attach()

        if (intent.getBooleanExtra("showInviteList", false)) {
            // The tab index is taken from the enum ordinal, so the pager's page order must follow
            // CommunityLocalType's declaration order. If no tab exists at that index, nothing is
            // selected.
            tabLayout.getTabAt(CommunityLocalType.INVITATIONS.ordinal)?.select()
        }
    }

    /** The search button's answer: the search of pages and communities. */
    override fun onSearchRequested(): Boolean {
        // Returning true reports the search request as handled.
        startActivity(android.content.Intent(this, com.quaranix.messenger.android.feature.search.SearchActivity::class.java))
        return true
    }
}
