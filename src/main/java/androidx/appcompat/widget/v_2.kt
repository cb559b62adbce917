package androidx.appcompat.widget

/** Koin's scope DSL: a scope's name (n) and the set its definitions go into (o). */
class v_2(@JvmField val n: Any, @JvmField val o: Any)
