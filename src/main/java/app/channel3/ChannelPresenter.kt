package app.channel3

import app.chat.message.SharedPrefsStorage
import app.data.MessageDaoWrapper
import app.error.ErrorHandler

/** A channel screen's presenter: the channel's id and the stores and settings it works with. */
class ChannelPresenter(
    @JvmField val channelId: String,
    @JvmField val messageDaoWrapper: MessageDaoWrapper,
    @JvmField val sharedPrefsStorage: SharedPrefsStorage,
    @JvmField val channelConfig: ChannelConfig,
    @JvmField val errorHandler: ErrorHandler,
)

/** A channel screen's settings. */
class ChannelConfig
