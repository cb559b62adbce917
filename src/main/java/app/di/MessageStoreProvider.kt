/*
 * Builds a new MessageStore on each invocation, without resolving dependencies from the scope.
 */
package app.di

import app.chat.MessageStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageStoreProvider : (Scope, ParametersHolder) -> MessageStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MessageStore()
}
