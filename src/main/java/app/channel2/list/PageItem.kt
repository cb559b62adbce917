package app.channel2.list

/** The page repository's name for the page row, [pages.PageItem]. */
typealias PageItem = pages.PageItem
