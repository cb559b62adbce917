package com.quaranix.messenger.android.io.model.receive

/** What a comment or like belongs to; stored by name, sent as value. */
enum class TargetTypeEnum(val value: String) {
    TIMELINE_ITEM("timeline_item"),
    WIKI_ARTICLE("wiki_article"),
    BLOG_ARTICLE("blog_article")
}
