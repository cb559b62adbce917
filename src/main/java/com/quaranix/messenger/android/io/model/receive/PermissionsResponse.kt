package com.quaranix.messenger.android.io.model.receive

/** What the user may do with an item. */
data class PermissionsResponse(
    val like: Boolean? = null,
    val comment: Boolean? = null,
    val delete: Boolean? = null,
    val edit: Boolean? = null,
    val manage: Boolean? = null,
    val share: Boolean? = null,
    val subscribe: Boolean? = null,
    val likeCount: Int? = null,
    val commentCount: Int? = null,
    val shareCount: Int? = null
)
