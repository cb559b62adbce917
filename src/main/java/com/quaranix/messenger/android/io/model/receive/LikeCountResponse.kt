package com.quaranix.messenger.android.io.model.receive

/** The like count of an item and whether the user likes it. */
data class LikeCountResponse(val count: Int = 0, val likedBySender: Boolean = false)
