/*
 * Creates a new ChannelNotifier per invocation, resolving nothing from the scope or the
 * parameters.
 */
package app.di

import app.notifier.ChannelNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelNotifierProvider : (Scope, ParametersHolder) -> ChannelNotifier {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChannelNotifier()
}
