package com.quaranix.messenger.android.feature.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page

/** The search results: pages and communities, each opened through its listener. */
class SearchAdapter(val pageClickListener: PageClickListener, val communityClickListener: CommunityClickListener) {

    /** One search hit; [entity] is the page or community found. */
    class SearchResult(val entity: Any?)

    interface PageClickListener {
        fun onPageClicked(page: Page)
    }

    interface CommunityClickListener {
        fun onCommunityClicked(community: Community)
    }

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var result: SearchResult? = null
    }

    class CommunityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var result: SearchResult? = null
    }
}
