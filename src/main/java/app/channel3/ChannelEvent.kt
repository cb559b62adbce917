package app.channel3

/** Something the channel screen is to do once, told by its view model (a finished download, ...). */
open class ChannelEvent
