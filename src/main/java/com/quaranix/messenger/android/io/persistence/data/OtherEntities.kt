package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse

/** A page of the instance. */
data class Page(
    val id: String,
    val slug: String = "",
    val typeName: String = "page",
    val created: Long = 0L,
    val displayNameInitials: String? = null,
    val displayName: String = "",
    val color: String? = null,
    val modified: Long = 0L,
    val publishDate: Long? = null,
    val name: String = "",
    val description: String? = null,
    val usedLanguage: String? = null,
    val defaultLanguage: String? = null,
    val published: Boolean = true,
    val categories: List<String> = emptyList(),
    val imageUrls: ImageUrls? = null,
    val visibility: String? = null,
    val autoSubscribeType: String? = null,
    val userSubscriptionsCount: Long? = null,
    val autoSubscribe: Boolean = false,
    val isSubscribed: Boolean = false,
    val subscriberCount: Long? = null
)

/**
 * A community of the instance, with the signed-in user's membership and follow. Handed to an
 * update, it carries the state asked for.
 */
data class Community(
    val id: String,
    val isEnabled: Boolean = false,
    val name: String? = null,
    val description: String? = null,
    val membershipStatus: MembershipStatus? = null,
    val isSubscribed: Boolean = false,
    val isPublic: Boolean = false,
    val memberCount: Int = 0,
    /** PUBLIC, PROTECTED or PRIVATE. */
    val visibility: String? = null,
    val categories: List<CommunityCategory>? = null
) {
    val isMember get() = membershipStatus == MembershipStatus.APPROVED || membershipStatus == MembershipStatus.ADMIN
}

/** A category a community is tagged with. */
class CommunityCategory(private val name: String?) {
    fun getName() = name
}

/** The signed-in user's standing in a community. */
enum class MembershipStatus { APPROVED, ADMIN, PENDING, INVITED }

/** A file of a documents app. */
data class FileDetails(val id: String, val name: String?, val downloadUrl: String?, val mimeType: String?, val commentCount: Int? = null,
    val senderId: String? = null, val parentId: String? = null, val folder: Boolean? = null, val uploaderName: String? = null,
    val sender: SenderItemResponse? = null, val senderName: String? = null,
    val fileDisplayName: String? = null, val fileName: String? = null, val modified: Long? = null) {
    /** The file as an attachment row: its id, name, shown name and download address. */
    fun toAttachment() = Attachment(id, id, senderId, fileName ?: name, mimeType, null, null, null, null, downloadUrl, null, id,
        null, null, null, null, null, fileDisplayName)

    companion object {
        @JvmField
        val EMPTY = FileDetails("", null, null, null)
    }
}

/** The search filters that stand for "everything" and "no specific type". */
enum class FilterDefaultIds { ALL, NA }

/** A slide of a teaser widget: its picture and headline; its url may be relative to the instance. */
data class TeaserSlide(val url: String?, val headline: String? = null, val imageUrl: String? = null)
