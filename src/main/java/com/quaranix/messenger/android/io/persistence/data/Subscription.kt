package com.quaranix.messenger.android.io.persistence.data

/** A user's subscription to a sender (a page) or to a target (a timeline item, an article). */
data class Subscription(
    val id: String? = null,
    val senderId: String = "",
    val recipientId: String? = null,
    val targetId: String? = null,
    val targetType: String? = null,
    val subscriptionType: String? = null,
    val autoSubscribe: Boolean = false
)
