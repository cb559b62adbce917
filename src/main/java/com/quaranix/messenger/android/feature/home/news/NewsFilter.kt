package com.quaranix.messenger.android.feature.home.news

/** Which of a sender's apps the news list asks for: those of one app key, or all (null). */
data class NewsFilter(val appKey: String? = null)
