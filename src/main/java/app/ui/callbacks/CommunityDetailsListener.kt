package app.ui.callbacks

import news.CommentableRepository

/** The host of a community's details: its news items open over the overview. */
interface CommunityDetailsListener {
    fun showCollapsingToolbar()
    fun onNewsItemSelected(newsItem: CommentableRepository)
    fun onLoadingStateChanged(loading: Boolean)
}
