package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Fails on first get unless CoyoMemoryDatabase is registered in this container.
 */
internal val memoryDatabaseProvider = { it: Scope, _: DefinitionParameters -> it.get<CoyoMemoryDatabase>().memoryDatabaseDao() }
