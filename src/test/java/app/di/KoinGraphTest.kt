package app.di

import android.app.Activity
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.attachments.dao.ChannelDao
import app.contactselect.BaseGroupContactsFragment
import app.core.AppForegroundHandler
import app.chat.message.BlogArticleModel
import app.ui.callbacks.CommunityDetailsListener
import backend.BackendTest
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.feature.createchannel.group.CreateGroupChannelFragment
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.reflect.KClass

/** The app starts as Android starts it, and every definition of every module it loads resolves from its Koin. */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest : BackendTest() {
    private val host by lazy { Robolectric.buildActivity(Host::class.java).setup().get() }
    private val scopes = LinkedHashMap<Qualifier, Scope>()
    private val resolved = ArrayList<Any>()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CoyoApplication)
        // the server's API is built once an instance is chosen
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(CUSTOM_DOMAIN, backend.start()).commit()
        val koin = GlobalContext.get()
        val root = koin.scopeRegistry.rootScope
        val failed = koin.instanceRegistry.instances.values.map { it.beanDefinition }.toSet()
            .sortedBy { it.scopeQualifier == root.scopeQualifier }.mapNotNull { d ->
                runCatching {
                    // a scoped definition resolves in a scope of its screen, the screen as the scope's source
                    val scope = if (d.scopeQualifier == root.scopeQualifier) root
                    else scopes.getOrPut(d.scopeQualifier) { koin.createScope(d.scopeQualifier.value, d.scopeQualifier, screen(d.scopeQualifier)) }
                    // what a screen hands to a definition on get(): its activity, fragment, a flag, an id or an instance the graph made
                    (d.secondaryTypes + d.primaryType).forEach { type ->
                        resolved += runCatching { scope.get<Any>(type, d.qualifier) }.recover { e ->
                            if (generateSequence(e) { it.cause }.none { it is NoParameterFoundException }) throw e
                            scope.get<Any>(type, d.qualifier) { Handed() }
                        }.getOrThrow()
                    }
                }.exceptionOrNull()?.let { "$d: ${generateSequence(it) { it.cause }.last()}" }
            }
        assertEquals("", failed.joinToString("\n"))
        // the DAOs are the app database's
        assertSame(koin.get<CoyoDatabase>().channelDao(), koin.get<ChannelDao>())
        // the foreground handler hears the activities' lifecycle
        val resumed = koin.get<AppForegroundHandler>().resumedCount.get()
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(resumed + 1, koin.get<AppForegroundHandler>().resumedCount.get())
    }

    /** The screen that owns a scope as the app makes it: an activity before its start, a fragment on its host. */
    private fun screen(scope: Qualifier): Any? {
        val type = runCatching { Class.forName(scope.value) }.getOrNull() ?: return null
        if (Activity::class.java.isAssignableFrom(type)) return Robolectric.buildActivity(type.asSubclass(Activity::class.java)).get()
        if (type.isInterface) return null
        val screen = (if (type == BaseGroupContactsFragment::class.java) CreateGroupChannelFragment::class.java else type).getDeclaredConstructor().newInstance()
        if (screen is Fragment) host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen
    }

    /** The activity a fragment's screen opens in, as CommunityDetailsActivity holds the timeline. */
    class Host : AppCompatActivity(), CommunityDetailsListener {
        override fun showCollapsingToolbar() {}
        override fun onNewsItemSelected(newsItem: BlogArticleModel) {}
        override fun onLoadingStateChanged(loading: Boolean) {}
    }

    @Suppress("UNCHECKED_CAST")
    private inner class Handed : ParametersHolder() {
        override fun <T> getOrNull(clazz: KClass<*>): T? =
            (listOf(host, host.supportFragmentManager.fragments.first(), false, "c1") + resolved).firstOrNull { clazz.isInstance(it) } as T?

        override fun <T> elementAt(i: Int, clazz: KClass<*>): T = getOrNull<T>(clazz)!!
    }
}
