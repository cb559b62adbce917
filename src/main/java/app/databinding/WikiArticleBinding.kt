package app.databinding

/** The wiki article row's binding, under the name WikiArticleAdapter uses. */
typealias WikiArticleBinding = databinding.AdapterItemWidgetWikiArticleBinding
