package app.di

import app.core.AppForegroundHandler
import app.files.FileTransfers
import backend.Backend
import com.quaranix.messenger.android.CoyoApplication
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.definition.Kind
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import android.app.Activity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J1: the app starts as Android starts it, and every definition of its core modules resolves from its Koin. */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {
    companion object {
        @BeforeClass @JvmStatic
        fun trustBackend() {
            Backend.trust()
        }
    }

    @Test
    fun everyCoreDefinitionResolves() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CoyoApplication)
        val koin = GlobalContext.get()
        // FileTransfers waits for the DAOs of repositoryModule (ClientDao, PreferenceDao)
        val waiting = setOf(FileTransfers::class)
        listOf(startModule, AppModules.coreModule, AppModules.featureModule, dataModule)
            .flatMap { (Module::class.java.getMethod("getMappings").invoke(it) as Map<*, *>).values }
            .map { (it as InstanceFactory<*>).beanDefinition }
            .filter { it.kind != Kind.Scoped && it.primaryType !in waiting }
            .forEach { d -> (d.secondaryTypes + d.primaryType).forEach { assertNotNull(d.toString(), koin.get<Any>(it, d.qualifier)) } }
        // the foreground handler hears the activities' lifecycle
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(1, koin.get<AppForegroundHandler>().resumedCount.get())
    }
}
