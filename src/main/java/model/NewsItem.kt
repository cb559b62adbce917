package model

import entity.BlogArticleEntity

/** A row of the news list: one stored article. */
class NewsItem(val row: BlogArticleEntity)
