package app.chat.message

import entity.BlogArticleEntity

/** A blog article as the timeline hands it to its host. */
class BlogArticleModel(val article: BlogArticleEntity)
