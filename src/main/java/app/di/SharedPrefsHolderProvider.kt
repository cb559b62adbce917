/*
 * Wraps one scope-resolved dependency, matched by the constructor's parameter type, in a new
 * SharedPrefsHolder per invocation.
 */
package app.di

import app.core.SharedPrefsHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedPrefsHolderProvider : (Scope, ParametersHolder) -> SharedPrefsHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SharedPrefsHolder(scope.get())
}
