package com.quaranix.messenger.android.feature.home.news

/** Which feed a timeline shows: the user's personal one, or one sender's (user, page, community). */
enum class FeedType {
    PERSONAL_TIMELINE,
    USER_TIMELINE,
    PAGE_TIMELINE,
    COMMUNITY_TIMELINE,
    NEWS
}
