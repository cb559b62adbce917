package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import container.Scope
import parameter.ParametersHolder

internal object MemoryDatabaseDaoDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val coyoDatabase = scope.get<CoyoMemoryDatabase>()
        // Returns secondaryDao from the in-memory database, not from the persistent one.
        return coyoDatabase.secondaryDao()
    }
}
