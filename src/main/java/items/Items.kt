package items

import entity.BlogArticleEntity
import model.TimelineItem

/** The list row of a blog article. */
class ArticleItem(val article: BlogArticleEntity)

/** A timeline item with the rows shown under it. */
class TimelineEntry(val item: TimelineItem, val children: List<Any?>)
