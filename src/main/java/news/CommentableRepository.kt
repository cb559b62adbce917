package news

/** The news item a community's feed opens (TimelineFragment hands it on as a BlogArticleModel). */
typealias CommentableRepository = app.chat.message.BlogArticleModel
