/*
 * Koin factory that resolves the CoyoDatabase from the scope and returns its dao(), declared as
 * Any, so callers get it untyped.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DatabaseDaoDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val coyoDatabase = scope.get<CoyoDatabase>()
        return coyoDatabase.dao()
    }
}
