package com.quaranix.messenger.android.io.model.receive

/** A news article as the server lists it. */
data class NewsArticleResponse(
    val id: String = "",
    val appId: String? = null,
    val senderId: String? = null,
    val title: String? = null,
    val teaserText: String? = null,
    val senderName: String? = null,
    val senderType: String? = null,
    val publishDate: Long? = null,
    val published: Boolean = true,
    val author: SenderItemResponse? = null
)
