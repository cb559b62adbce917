/*
 * Shows search hits as plain padded text rows. A hit whose entity is a Page gets the page row
 * type, and any other hit gets the community type. Each holder keeps the hit it was last bound to.
 * Every row's clicks go to a ClickDispatcher made with the row's holder and this adapter when the
 * row is created.
 */
package com.quaranix.messenger.android.feature.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.timeline.ClickDispatcher
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page

/** The search results: pages and communities by name, each opened through its listener. */
class SearchAdapter(val pageClickListener: PageClickListener, val communityClickListener: CommunityClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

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

    /**
     * Replacing the list redraws every row, with no per-item diffing.
     */
    var results: List<SearchResult> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Anything that is not a Page, null included, gets the community type.
     */
    override fun getItemViewType(position: Int) = if (results[position].entity is Page) PAGE else COMMUNITY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The padding is in pixels, not dp.
        val row = TextView(parent.context).apply { setPadding(48, 32, 48, 32) }
        return if (viewType == PAGE) PageViewHolder(row).also { row.setOnClickListener(ClickDispatcher(it, this)) }
        else CommunityViewHolder(row).also { row.setOnClickListener(ClickDispatcher(it, this)) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val result = results[position]
        (holder.itemView as TextView).text = (result.entity as? Page)?.displayName ?: (result.entity as Community).name
        // The holder's hit is replaced on every bind because recycled rows show different hits.
        if (holder is PageViewHolder) holder.result = result else (holder as CommunityViewHolder).result = result
    }

    override fun getItemCount() = results.size

    private companion object {
        const val PAGE = 0
        const val COMMUNITY = 1
    }
}
