/*
 * Holds a shared item's id and slug, with its sender's type and slug.
 */
package app.share

data class ShareData(val senderType: String, val senderSlug: String, val slug: String, val id: String)
