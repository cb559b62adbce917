package com.quaranix.messenger.android.feature.search

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.timeline.openCommunity
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.FilterDefaultIds
import com.quaranix.messenger.android.io.persistence.data.Page
import data.SearchRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import search.SearchFilter
import search.SearchFilterAdapter
import search.SearchFilterChipAdapter

/**
 * The search of pages and communities, opened from the communities list: the query, searched on the
 * keyboard's search action; the selected type filters as chips, a chip opening the filters to pick;
 * the results, a page opening its screen (its apps) and a community its details.
 */
class SearchActivity : BaseActivity(R.layout.activity_search), SearchAdapter.PageClickListener,
    SearchAdapter.CommunityClickListener, SearchFilterChipAdapter.Listener {

    private val filters by lazy {
        listOf(SearchFilter(FilterDefaultIds.ALL.name, getString(R.string.search_filter_all), true),
            SearchFilter("page", getString(R.string.search_filter_pages)), SearchFilter("community", getString(R.string.search_filter_communities)))
    }
    private val results = SearchAdapter(this, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<EditText>(R.id.searchQuery).setOnEditorActionListener { _, _, _ -> search(); true }
        findViewById<RecyclerView>(R.id.searchResults).apply { layoutManager = LinearLayoutManager(context); adapter = results }
        findViewById<RecyclerView>(R.id.searchFilterChips).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        showChips()
    }

    private fun showChips() {
        findViewById<RecyclerView>(R.id.searchFilterChips).adapter = SearchFilterChipAdapter(filters.filter { it.selected }, this)
    }

    private fun search() = lifecycleScope.launch {
        val found = get<SearchRepository>().search(findViewById<EditText>(R.id.searchQuery).text.toString().trim(),
            filters.filter { it.selected && it.id != FilterDefaultIds.ALL.name }.map { it.id })
        results.results = found
        findViewById<View>(R.id.searchEmpty).visibility = if (found.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The filters to pick from; once applied, the chips show them (all, when none is left) and the search runs again. */
    override fun onSearchFilterClicked(filter: SearchFilter) {
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context); adapter = SearchFilterAdapter(filters) }
        AlertDialog.Builder(this).setTitle(R.string.search_filters).setView(list).setPositiveButton(R.string.shared_ok) { _, _ ->
            if (filters.none { it.selected }) filters.first().selected = true
            showChips()
            search()
        }.show()
    }

    override fun onPageClicked(page: Page) = Navigator(this, get()).openPage(page.id)

    override fun onCommunityClicked(community: Community) = Navigator(this, get()).openCommunity(community.id)
}
