/*
 * A wiki article's id and its comment count, zero unless given.
 */
package com.quaranix.messenger.android.io.persistence.data

data class WikiArticle(val id: String, val commentCount: Int = 0)
