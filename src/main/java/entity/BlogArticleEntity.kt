package entity

/** A blog article as stored; the fields name where it lives on the instance. */
class BlogArticleEntity(
    @JvmField val id: String,
    @JvmField val senderType: String?,
    @JvmField val senderId: String?,
    @JvmField val senderSlug: String?,
    @JvmField val appIdOrSlug: String?,
    @JvmField val slug: String?
)
