package app.channel3

import app.channel2.ChannelsRepository

/** Tells the server how far the user read a channel (ChainedFunction kinds 0 and 1). */
class ChannelReadHandler(@JvmField val repository: ChannelsRepository)
