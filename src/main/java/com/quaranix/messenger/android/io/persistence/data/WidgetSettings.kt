package com.quaranix.messenger.android.io.persistence.data

/** A widget's settings, one subclass per widget kind (stored as JSON under the kind's class name). */
sealed class WidgetSettings {
    data class TextWidgetSettings(val text: String? = null) : WidgetSettings()
    data class ButtonWidgetSettings(val url: String? = null, val text: String? = null) : WidgetSettings()
    data class ImageWidgetSettings(val link: String? = null, val imageUrl: String? = null) : WidgetSettings()
    data class TeaserWidgetSettings(val slides: List<TeaserSlide> = emptyList()) : WidgetSettings()
    data class VideoWidgetSettings(val title: String? = null, val description: String? = null, val url: String? = null) : WidgetSettings()
    data class RTEWidgetSettings(val content: String? = null) : WidgetSettings()
    data class RecommendedArticleWidgetSettings(val blogId: String? = null, val channelId: String? = null, val title: String? = null) : WidgetSettings()
    data class SingleFileWidgetSettings(val widgetId: String = "", val tenantUrl: String = "", val customName: String? = null,
        val hideDate: Boolean = false, val hideOrigin: Boolean = false) : WidgetSettings()
    data class UserProfileWidgetSettings(val userId: String = "", val showContact: Boolean = true) : WidgetSettings()
    data class PollWidgetSettings(val options: List<PollOption> = emptyList()) : WidgetSettings()

    /** One answer a poll widget offers. */
    data class PollOption(val id: String = "", val answer: String = "") {
        fun toPollAnswer(widgetId: String?) = PollAnswer(id, widgetId, answer)
    }
}

/** A poll widget's answer as the app keeps it: whether this user picked it, and how many did. */
data class PollAnswer(val id: String, val widgetId: String?, val answer: String, val selected: Boolean = false, val votes: Int = 0)

/** A widget's kind; the order is the one the widget response handling switches on. */
enum class WidgetType {
    TEXT, ITEMS, ITEM, WIKI_ARTICLE, WIKI_ARTICLES, BUTTON, IMAGE, VIDEO, RTE, DATA, RECOMMENDED_ARTICLES, CALLOUT, ENTRY,
    DIVIDER, USER_PROFILE, SYNC, SINGLE_FILE, MEDIA, DOWNLOADS, LIST, POLL, TEASER;

    companion object {
        fun of(settings: WidgetSettings?): WidgetType = when (settings) {
            is WidgetSettings.TextWidgetSettings -> TEXT
            is WidgetSettings.ButtonWidgetSettings -> BUTTON
            is WidgetSettings.ImageWidgetSettings -> IMAGE
            is WidgetSettings.VideoWidgetSettings -> VIDEO
            is WidgetSettings.RTEWidgetSettings -> RTE
            is WidgetSettings.RecommendedArticleWidgetSettings -> RECOMMENDED_ARTICLES
            is WidgetSettings.SingleFileWidgetSettings -> SINGLE_FILE
            is WidgetSettings.UserProfileWidgetSettings -> USER_PROFILE
            is WidgetSettings.PollWidgetSettings -> POLL
            is WidgetSettings.TeaserWidgetSettings -> TEASER
            null -> DIVIDER
        }
    }
}
