package app.di

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import org.koin.core.scope.Scope

/**
 * The interface T, taken from the scope at each call: for holders built at the start, before the
 * instance the app talks to (and with it the server's API) is known.
 */
inline fun <reified T : Any> Scope.onUse(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        try {
            method.invoke(get<T>(), *args.orEmpty())
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    } as T
