/*
 * Handles the options menu of a wiki article. Copying the link builds the article's web address
 * and passes it to shareLink. Deleting does nothing.
 */
package app.wiki

import app.timeline.TimelineOptionsCallback
import app.ui.callbacks.LinkProvider
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import menu.MoreOptionItem
import util.shareLink

/** Shares the wiki article's link. */
class WikiArticleOptionsCallback(private val fragment: WikiArticleFragment, private val app: AppResponse, private val article: WikiArticle) : TimelineOptionsCallback {
    override fun <T : MoreOptionItem> onCopyLinkSelected(moreOptionItem: T) {
        // A fragment that is not attached has no context, so nothing is shared.
        val context = fragment.context ?: return
        shareLink(context, "https://" + LinkProvider(context).config.host() + "/" + app.senderType + "/" + app.senderSlug + "/apps/wiki/" + app.slug + "/view/" + article.id)
    }

    override fun <T : MoreOptionItem> onDeleteSelected(moreOptionItem: T) {
    }
}
