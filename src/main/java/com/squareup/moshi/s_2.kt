package com.squareup.moshi

/** Koin's addDefinition: adds a bean definition to a module's or a scope's set. */
object s_2 {
    fun d(definitions: HashSet<ck.a_2<*>>, definition: ck.a_2<*>) {
        definitions.add(definition)
    }

    /** The form the group module calls, with the set's element type unchecked. */
    @JvmName("addDefinition")
    @Suppress("UNCHECKED_CAST")
    fun d(definitions: HashSet<*>, definition: ck.a_2<*>) = d(definitions as HashSet<ck.a_2<*>>, definition)
}
