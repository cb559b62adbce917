package app.ui.callbacks

import app.chat.message.BlogArticleModel

/** The host of a sender's timeline: opens a blog article picked in it. */
interface CommunityDetailsListener {
    fun onArticleSelected(article: BlogArticleModel)
}
