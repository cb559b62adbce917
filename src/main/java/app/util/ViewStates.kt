package app.util

import androidx.paging.PagedList

/** What a list screen shows: nothing yet, its empty state, or the list. */
enum class ViewStates {
    LOADING, EMPTY, CONTENT;

    companion object {
        @JvmStatic
        fun stateOf(list: PagedList<*>?): ViewStates = when {
            list == null -> LOADING
            list.isEmpty() -> EMPTY
            else -> CONTENT
        }
    }
}
