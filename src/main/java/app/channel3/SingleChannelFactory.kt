/*
 * Koin definition that asks the scope for the instance registered under SingleChannelActivity's
 * class and returns it typed as ChannelScope.
 */
package app.channel3

import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleChannelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return scope.get<ChannelScope>(SingleChannelActivity::class, null, null)
    }
}
