package com.quaranix.messenger.android.io.model.receive

/** What a comment or like belongs to; stored by name, sent as value. */
enum class TargetTypeEnum(val value: String) {
    TIMELINE_ITEM("timeline-item"), BLOG_ARTICLE("blog-article"), WIKI_ARTICLE("wiki-article")
}
