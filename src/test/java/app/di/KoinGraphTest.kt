package app.di

import app.core.AppForegroundHandler
import backend.BackendTest
import com.quaranix.messenger.android.CoyoApplication
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import app.attachments.dao.ChannelDao
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.definition.Kind
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import android.app.Activity
import android.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J1: the app starts as Android starts it, and every definition of its core modules resolves from its Koin. */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest : BackendTest() {
    @Test
    fun everyCoreDefinitionResolves() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CoyoApplication)
        // the server's API is built once an instance is chosen
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(CUSTOM_DOMAIN, backend.start()).commit()
        val koin = GlobalContext.get()
        listOf(startModule, AppModules.coreModule, AppModules.featureModule, databaseModule, repositoryModule, dataModule)
            .flatMap { (Module::class.java.getMethod("getMappings").invoke(it) as Map<*, *>).values }
            .map { (it as InstanceFactory<*>).beanDefinition }
            .filter { it.kind != Kind.Scoped }
            .forEach { d -> (d.secondaryTypes + d.primaryType).forEach { assertNotNull(d.toString(), koin.get<Any>(it, d.qualifier)) } }
        // the DAOs are the app database's
        assertSame(koin.get<CoyoDatabase>().channelDao(), koin.get<ChannelDao>())
        // the foreground handler hears the activities' lifecycle
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(1, koin.get<AppForegroundHandler>().resumedCount.get())
    }
}
