/*
 * A link preview as the server returns it, with defaults.
 */
package com.quaranix.messenger.android.io.model

data class LinkPreviewResponse(
    val url: String = "",
    val title: String? = null,
    val tld: String? = null,
    val imageUrl: String? = null,
    val position: Int = 0
)
