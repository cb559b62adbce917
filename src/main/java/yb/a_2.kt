package yb

/** The spacing of a channel's messages, made from the screen as its Context. */
typealias a_2 = app.channel3.ChannelDecoration
