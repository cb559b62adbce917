/*
 * Memoizes each KClass's Java class name in a concurrent map; racing first lookups store equal
 * strings.
 */
package app.util.cache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNameCache {
    @JvmField
    val cache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

    @JvmStatic
    fun getClassName(kClass: KClass<*>): String {
        return cache[kClass] ?: kClass.java.name.also { cache[kClass] = it }
    }
}
