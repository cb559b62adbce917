package com.quaranix.messenger.android.io.persistence.data

data class WikiArticle(val id: String)
