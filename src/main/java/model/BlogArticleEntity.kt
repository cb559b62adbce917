package model

/** A blog article as its screens show it: whether it is enabled, and its number of comments. */
class BlogArticleEntity(@JvmField val enabled: Boolean, @JvmField val commentCount: Int)
