package search

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.timeline.ClickDispatcher

/** A type filter of the search; ALL and NA exclude every other one. */
class SearchFilter(val id: String, val name: String, var selected: Boolean = false)

/** The search's type filters as check rows. */
class SearchFilterAdapter(val searchFilters: List<SearchFilter>) : RecyclerView.Adapter<SearchFilterAdapter.FilterViewHolder>() {

    class FilterViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    /** Selects only the filter with [id]. */
    fun selectExclusive(id: String) {
        searchFilters.forEach { it.selected = it.id == id }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FilterViewHolder(CheckBox(parent.context))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filter = searchFilters[position]
        holder.checkBox.text = filter.name
        holder.checkBox.isChecked = filter.selected
        holder.checkBox.setOnClickListener(ClickDispatcher(this, holder))
    }

    override fun getItemCount() = searchFilters.size

    companion object {
        /** Deselects the filter with [id], if there is one. */
        fun deselect(adapter: SearchFilterAdapter, id: String) {
            val position = adapter.searchFilters.indexOfFirst { it.id == id }
            if (position < 0) return
            adapter.searchFilters[position].selected = false
            adapter.notifyItemChanged(position)
        }
    }
}

/** The selected search filters as chips; a click goes to [listener]. */
class SearchFilterChipAdapter(val searchFilters: List<SearchFilter>, val listener: Listener) :
    RecyclerView.Adapter<SearchFilterChipAdapter.ChipViewHolder>() {

    interface Listener {
        fun onSearchFilterClicked(filter: SearchFilter)
    }

    class ChipViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChipViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.textView.text = searchFilters[position].name
        holder.textView.setOnClickListener(ClickDispatcher(this, holder))
    }

    override fun getItemCount() = searchFilters.size
}
