/*
 * Koin factory that returns the dao() of the in-memory CoyoMemoryDatabase resolved from the scope,
 * declared as Any so callers get it untyped.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object MemoryDatabaseDaoDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val coyoDatabase = scope.get<CoyoMemoryDatabase>()
        return coyoDatabase.dao()
    }
}
