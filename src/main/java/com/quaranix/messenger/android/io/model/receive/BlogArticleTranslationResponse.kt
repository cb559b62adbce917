package com.quaranix.messenger.android.io.model.receive

/** One translation of a blog article. */
data class BlogArticleTranslationResponse(val language: String? = null, val title: String? = null)
