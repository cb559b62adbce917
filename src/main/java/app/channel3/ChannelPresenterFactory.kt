/*
 * Koin factory lambda that builds a ChannelPresenter from the scope. The channel id is the String
 * under the "ChannelId" qualifier, and the other four dependencies come from unqualified lookups.
 */
package app.channel3

import app.chat.message.SharedPrefsStorage
import k6.MessageDaoWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import t6.ErrorHandler

val channelPresenterFactory = { s: Scope, _: ParametersHolder ->

    val channel = s.get(String::class, named(
        "ChannelId"), null) as String


    ChannelPresenter (
      channel,
      s.get(MessageDaoWrapper::class, null, null) as MessageDaoWrapper,
      s.get(SharedPrefsStorage::class, null, null) as SharedPrefsStorage,
      s.get(ChannelConfig::class, null, null) as ChannelConfig,
      s.get(ErrorHandler::class, null, null) as ErrorHandler)

}
