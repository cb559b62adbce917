package x8

import kotlin.reflect.KClass

/** Koin's bind: the definition is also found under the given type. */
object d6_2 {
    fun c(definition: ck.a_2<*>, type: KClass<*>) {
        definition.secondaryTypes = definition.secondaryTypes + type
    }
}
