package com.quaranix.messenger.android.io.persistence.data

/** The author a news article was first written by, when it is published for someone else. */
data class NewsOriginalAuthor(val id: String? = null, val displayName: String? = null)
