package app.channel3

import app.chat.message.SharedPrefsStorage
import k6.MessageDaoWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import t6.ErrorHandler

/**
 * This uses the same "ChannelId" key as draftManagerFactory, and the lambda's second parameter is
 * unused.
 */
val channelPresenterFactory = { s: Scope, _: ParametersHolder ->

    val channel = s.c(String::class, dj.i_2.b(
        "ChannelId"), null) as String


    ChannelPresenter (
      channel,
      s.c(MessageDaoWrapper::class, null, null) as MessageDaoWrapper,
      s.c(SharedPrefsStorage::class, null, null) as SharedPrefsStorage,
      s.c(ChannelConfig::class, null, null) as ChannelConfig,
      s.c(ErrorHandler::class, null, null) as ErrorHandler)

}
