package entity

import com.quaranix.messenger.android.io.model.receive.BlogArticleTranslationResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor

/** A row of the news table: a blog article of an app, or an entry of the personal feed (personalFeedItem). */
class BlogArticleEntity(
    @JvmField val id: String?,
    @JvmField val appId: String?,
    @JvmField val senderId: String?,
    @JvmField val title: String?,
    @JvmField val teaserText: String?,
    @JvmField val teaserImageUrl: String?,
    @JvmField val teaserImageWideUrl: String?,
    @JvmField val showTeaserWithText: Boolean?,
    @JvmField val senderName: String?,
    @JvmField val senderType: String?,
    @JvmField val typeName: String?,
    @JvmField val created: Long?,
    @JvmField val updated: Long?,
    @JvmField val publishDate: Long?,
    @JvmField val author: SenderItemResponse?,
    @JvmField val originalAuthor: NewsOriginalAuthor?,
    @JvmField val senderAvatarImageUrl: String?,
    @JvmField val publishAsAuthor: Boolean,
    @JvmField val translations: List<BlogArticleTranslationResponse>?,
    @JvmField val defaultLanguage: String?,
    @JvmField val published: Boolean,
    @JvmField val permissions: PermissionsResponse?,
    @JvmField val likeCountResponse: LikeCountResponse?,
    @JvmField val commentCount: Int,
    @JvmField val subscriptionToken: String?,
    @JvmField val personalFeedItem: Boolean,
    @JvmField val subscribedForNotifications: Boolean,
) {
    /** An article known only by where it lives, as a feed's entry points to it. */
    constructor(articleId: String, appId: String?, senderId: String?, slug: String? = null) : this(articleId, appId, senderId,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, 0,
        null, false, false) {
        this.slug = slug
    }

    companion object {
        fun empty() = BlogArticleEntity("", null, null)
    }

    /** Whether the article is on for its readers: published. */
    @JvmField val enabled: Boolean = published

    /** Where the article lives on the instance, for its links: its app's id as stored, the slugs not stored in the news table. */
    @JvmField var senderSlug: String? = null
    @JvmField var appIdOrSlug: String? = appId
    @JvmField var slug: String? = null
}
