/*
 * Koin factory that returns the secondaryDao() of the in-memory CoyoMemoryDatabase resolved from
 * the scope, declared as Any so callers get it untyped.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object MemoryDaoStoreDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val coyoDatabase = scope.get<CoyoMemoryDatabase>()
        return coyoDatabase.secondaryDao()
    }
}
