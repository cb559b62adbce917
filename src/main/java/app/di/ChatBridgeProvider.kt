/*
 * Builds a new ChatBridge on every call, with no arguments resolved from the scope.
 */
package app.di

import app.chat.ChatBridge
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatBridgeProvider : (Scope, ParametersHolder) -> ChatBridge {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChatBridge()
}
