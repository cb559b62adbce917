/*
 * Holds the server's shapes of pages, apps and files, each with defaults for every field. Of
 * these, only FileDetailsResponse converts itself into a stored type.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.FileDetails

/**
 * ContactResponse.toContact also builds one from its own avatar and cover fields.
 */
data class ImageUrls(val avatar: String? = null, val cover: String? = null)

/**
 * typeName defaults to "page".
 */
data class PageItemResponse(
    val id: String = "",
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
    val public: Boolean? = null
)

/**
 * translatedContent may itself be null and may hold null entries.
 */
data class AppResponse(
    val id: String = "",
    val key: String = "",
    val name: String = "",
    val slug: String? = null,
    val senderId: String = "",
    val senderType: String? = null,
    val senderSlug: String? = null,
    val defaultLanguage: String? = null,
    val settings: AppSettings? = null,
    val displayName: String? = null
) {
    /** The languages the app's content is translated into. */
    data class AppSettings(val translatedContent: List<String?>? = null)
}

/**
 * Nests a parent and children of the same type; toFileDetails keeps only the parent's id and drops
 * children, size and authorId.
 */
data class FileDetailsResponse(
    val id: String = "",
    val displayName: String? = null,
    val folder: Boolean? = null,
    val parent: FileDetailsResponse? = null,
    val senderId: String? = null,
    val authorId: String? = null,
    val mimeType: String? = null,
    val size: Long? = null,
    val modified: Long? = null,
    val children: List<FileDetailsResponse>? = null,
    val downloadUrl: String? = null
) {
    /** The file as stored: its folder is its parent. */
    fun toFileDetails() = FileDetails(id, displayName, downloadUrl, mimeType, senderId = senderId, parentId = parent?.id, folder = folder, modified = modified)
}
