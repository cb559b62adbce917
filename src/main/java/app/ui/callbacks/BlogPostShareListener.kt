/*
 * Handles the copy-link option of a blog post's menu by building the post's web address from the
 * configured host and the article's fields and passing it to the share helper.
 */
package app.ui.callbacks

import entity.BlogArticleEntity
import menu.BlogPostOptionItem
import menu.MoreOptionItem
import app.timeline.TimelineOptionsCallback
import util.shareLink
import timber.log.Timber

class BlogPostShareListener(private val fragment: NewsFragment, private val comment: BlogArticleEntity) : TimelineOptionsCallback {
  override fun <T : MoreOptionItem> onCopyLinkSelected(moreOptionItem: T) {
    moreOptionItem as BlogPostOptionItem
    // Path order: sender type, sender id, the fixed apps/blog segment, app id or slug, the fixed
    // view segment, then the article id.
    val blogPostUrl = "https://" + fragment.linkProvider.config.host() + "/" + comment.senderType + "/" + comment.senderId + "/apps/blog/" + comment.appIdOrSlug + "/view/" + comment.id
    Timber.d("Blog post URL: $blogPostUrl")
    // A detached fragment has no context, so nothing is shared.
    fragment.context?.let { shareLink(it, blogPostUrl) }
  }

  override fun <T : MoreOptionItem> onDeleteSelected(moreOptionItem: T) {
  }
}
