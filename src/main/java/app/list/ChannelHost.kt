package app.list

/** The paged source over a list in memory, under the name the selection's source extends. */
typealias ChannelHost = app.messages.RangeDataSource
