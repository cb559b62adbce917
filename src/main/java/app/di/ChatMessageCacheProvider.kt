/*
 * Creates a new ChatMessageCache each time this definition runs, without any scope lookups or
 * parameters.
 */
package app.di

import app.chat.ChatMessageCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatMessageCacheProvider : (Scope, ParametersHolder) -> ChatMessageCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChatMessageCache()
}
