/*
 * Supplies Koin definitions, as (Scope, ParametersHolder) lambdas that ignore their parameters,
 * for the two Room databases and for the DAOs, wrappers and repositories they expose. The
 * persistent database lives in a file named by CoyoDatabase.NAME; the other is built in memory,
 * and its contents vanish with the process. Each database lambda builds a new Room instance
 * whenever it runs, so how many exist depends on how the lambdas are registered. Every accessor
 * lambda resolves a database from the scope and calls one method on it, so the database
 * definitions must be registered in the same container.
 */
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
/**
 * Like every accessor here, this looks the database up in the scope on each call, so it fails at
 * resolve time if no CoyoDatabase definition is registered.
 */
internal val attachmentDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().attachmentDao() }
internal val notificationDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().notificationDao() }
internal val newsDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().newsDao() }
internal val commentDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().commentDao() }
internal val timeTrackingDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().timeTrackingDao() }
internal val cacheDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().cacheDao() }
internal val channelDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().channelDao() }
internal val contactDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().contactDao() }
/**
 * documentDao, pageDao and appsDao, unlike the lines around them, come from the in-memory
 * database, so whatever they store is lost when the process ends and never reaches the database
 * file.
 */
internal val documentDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoMemoryDatabase>().documentDao() }
internal val pageDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoMemoryDatabase>().pageDao() }
internal val appsDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoMemoryDatabase>().appsDao() }
/**
 * From here to the end, every accessor again resolves the persistent CoyoDatabase.
 */
internal val eventDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().eventDao() }
internal val groupDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().groupDao() }
internal val helperDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().helperDao() }
internal val imageDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().imageDao() }
internal val mapperDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().mapperDao() }
internal val metricsDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().metricsDao() }
internal val modelDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().modelDao() }
internal val networkDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().networkDao() }
internal val newColleagueDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().newColleagueDao() }
internal val profileDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().profileDao() }
internal val pushDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().pushDao() }
internal val searchDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().searchDao() }
internal val sessionDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().sessionDao() }
internal val taskDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().taskDao() }
internal val userDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().userDao() }
internal val videoDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().videoDao() }
internal val webSocketDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().webSocketDao() }
/**
 * The next three are obtained the same way, through a method on the persistent database, though
 * their names mark them as a wrapper or repository rather than a plain DAO.
 */
internal val channelDaoWrapperProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().channelDaoWrapper() }
internal val commentRepositoryProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().commentRepository() }
internal val messageDaoWrapperProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().messageDaoWrapper() }
internal val tagDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().tagDao() }
/**
 * timelineLikeRepository, like the wrapper lines above, also comes from the persistent database.
 */
internal val timelineLikeRepositoryProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().timelineLikeRepository() }
internal val settingsDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().settingsDao() }
internal val clientDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().clientDao() }
internal val preferenceDaoProvider = { scope: Scope, _: ParametersHolder -> scope.get<CoyoDatabase>().preferenceDao() }
