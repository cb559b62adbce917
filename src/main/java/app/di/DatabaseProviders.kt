package app.di

import androidx.room.Room
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The app database, in its file CoyoDatabase.NAME. */
internal val coyoDatabaseProvider = { scope: Scope, _: ParametersHolder ->
    Room.databaseBuilder(scope.androidContext(), CoyoDatabase::class.java, CoyoDatabase.NAME).build()
}

/** The in-memory database, gone with the process. */
internal val coyoMemoryDatabaseProvider = { scope: Scope, _: ParametersHolder ->
    Room.inMemoryDatabaseBuilder(scope.androidContext(), CoyoMemoryDatabase::class.java).build()
}

// The DAOs, each taken from the app database in the container.
internal val messageDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().messageDao() }
internal val notificationDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().notificationDao() }
internal val newsDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().newsDao() }
internal val baseDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().commentDao() }
internal val timeTrackingDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().timeTrackingDao() }
