package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

/** A row of the comment table. */
data class Comment(
    val id: String?,
    val targetId: String?,
    val targetType: TargetTypeEnum?,
    val authorId: String?,
    val created: Long,
    val modified: Long,
    val message: String?,
    val edited: Boolean?,
    val isReported: Boolean?,
    val permissions: PermissionsResponse?,
    val likeCountResponse: LikeCountResponse?,
    val subscriptionToken: String?,
)
