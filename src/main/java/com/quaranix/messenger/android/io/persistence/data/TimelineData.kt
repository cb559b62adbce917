package com.quaranix.messenger.android.io.persistence.data

/** What a timeline item carries besides its ids: its text, and the article, event, page or community it shows. */
data class TimelineData(
    val id: String? = null,
    val flag: String? = null,
    val sharedEvent: Boolean? = null,
    val firstPage: Boolean? = null,
    val lastPage: Boolean? = null,
    val article: ArticleTimelineData? = null,
    val text: String? = null,
    val event: EventTimelineData? = null,
    val page: PageTimelineData? = null,
    val community: CommunityTimelineData? = null
) {
    /** The article, as the feed's article rows read it. */
    val articleData get() = article
}

/** A wiki or blog article shown in the timeline. */
data class ArticleTimelineData(
    val id: String? = null,
    val subscriptionInfo: Subscription? = null,
    val position: Int? = null,
    val target: TimelineTarget? = null,
    val title: String? = null,
    val teaserImage: String? = null,
    val url: String? = null,
    val typeName: String? = null,
    val teaserImageSmall: String? = null,
    val app: TimelineRef? = null,
    val sender: TimelineRef? = null,
    val createdAt: Long? = null
)

/** Where a timeline entry leads, with the ids of its path. */
data class TimelineTarget(val name: String? = null, val params: TimelineTargetParams? = null)

data class TimelineTargetParams(
    val articleId: String? = null,
    val appId: String? = null,
    val senderId: String? = null,
    val slug: String? = null,
    val pageId: String? = null
)

data class TimelineRef(val id: String? = null)

data class EventTimelineData(val eventId: String? = null)

data class PageTimelineData(val target: TimelineTarget? = null)

data class CommunityTimelineData(val id: String? = null)
