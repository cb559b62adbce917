package com.quaranix.messenger.android.io.persistence.data

import com.squareup.moshi.Json

/** A wiki article as a list shows it: its title, its sender and when it last changed. */
data class WikiArticleWidget(
    @Json(name = "id") val articleId: String,
    val title: String? = null,
    val senderName: String? = null,
    val senderId: String? = null,
    val updated: Long? = null
)
