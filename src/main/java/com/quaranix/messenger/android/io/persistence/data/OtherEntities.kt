package com.quaranix.messenger.android.io.persistence.data

/** A page of the instance. */
data class Page(val id: String)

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
    val isSubscribed: Boolean = false
) {
    val isMember get() = membershipStatus == MembershipStatus.APPROVED || membershipStatus == MembershipStatus.ADMIN
}

/** The signed-in user's standing in a community. */
enum class MembershipStatus { APPROVED, ADMIN, PENDING, INVITED }

/** A file of a documents app. */
data class FileDetails(val id: String, val name: String?, val downloadUrl: String?, val mimeType: String?, val commentCount: Int? = null)

/** The search filters that stand for "everything" and "no specific type". */
enum class FilterDefaultIds { ALL, NA }

/** A slide of a teaser widget; its url may be relative to the instance. */
data class TeaserSlide(val url: String?)
