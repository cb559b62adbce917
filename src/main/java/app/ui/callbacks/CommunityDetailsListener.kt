package app.ui.callbacks

import app.chat.message.BlogArticleModel

/** The host of a community's details: its news items open over the overview. */
interface CommunityDetailsListener {
    fun showCollapsingToolbar()
    fun onNewsItemSelected(newsItem: BlogArticleModel)
    fun onLoadingStateChanged(loading: Boolean)

    /** A blog article picked in the community's timeline opens as its news item. */
    fun onArticleSelected(article: BlogArticleModel) = onNewsItemSelected(article)
}
