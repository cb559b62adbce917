package app.channel3

import app.data.MessageDaoWrapper

/** Sends a file to a channel with its message text (ChainedFunction kind 3). */
class FileSender(@JvmField val repository: MessageDaoWrapper, @JvmField val channelId: String)
