/*
 * Creates a new ScriptSession on each invocation, taking nothing from the scope or the parameters.
 */
package app.di

import app.script.ScriptSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScriptSessionProvider : (Scope, ParametersHolder) -> ScriptSession {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ScriptSession()
}
