/*
 * Exposes the memory database DAO taken from the scope's CoyoMemoryDatabase singleton.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val memoryDatabaseProvider = { it: Scope, _: ParametersHolder -> it.get<CoyoMemoryDatabase>().memoryDatabaseDao() }
