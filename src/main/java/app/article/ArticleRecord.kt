package app.article

/** An article's record, one per ChannelScope. */
class ArticleRecord
