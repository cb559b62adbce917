package com.quaranix.messenger.android.io.persistence.data

/** A paged comment row: the comment, its author's sender row (null when none) and its attachments. */
class CommentWithSender(
    @JvmField val comment: Comment,
    @JvmField val sender: Sender?,
    @JvmField val attachments: List<Attachment>,
)

/** A row of the sender table, as comments read it. */
class Sender(
    @JvmField val id: String?,
    @JvmField val slug: String?,
    @JvmField val created: Long?,
    @JvmField val modified: Long?,
    @JvmField val displayName: String?,
    @JvmField val displayNameInitials: String?,
    @JvmField val color: String?,
    @JvmField val senderIsPublic: Boolean?,
    @JvmField val imageUrls: String?,
    @JvmField val typeName: String?,
    @JvmField val externalWorkspaceMember: Boolean?,
)
