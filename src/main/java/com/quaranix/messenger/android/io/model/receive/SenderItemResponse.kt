package com.quaranix.messenger.android.io.model.receive

/** A sender (user, page, workspace) as the server gives it. */
data class SenderItemResponse(
    val id: String = "",
    val displayName: String? = null,
    val slug: String? = null,
    val typeName: String? = null
)
