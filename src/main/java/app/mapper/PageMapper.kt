package app.mapper

/** The page fetch's name for [app.channel2.model.SubscribedPage]. */
typealias PageMapper = app.channel2.model.SubscribedPage
