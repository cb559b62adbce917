package s3

import contacts.key.StringKey

/** Koin 3.0's addDefinition of a view model definition, then named(name) for the definition declared next. */
object a5_2 {
    fun a(definitions: HashSet<*>, definition: ck.a_2<*>, viewModel: ck.a_2<*>, name: String): StringKey {
        com.squareup.moshi.s_2.d(definitions, definition)
        dj.i_2.e(viewModel)
        return StringKey(name)
    }
}
