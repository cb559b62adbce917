package b1

import androidx.arch.core.util.Function
import androidx.paging.DataSource

/** DataSource.Factory.map: the factory's items through the function. */
fun <K, A, B> e_2(factory: DataSource.Factory<K, A>, function: Function<A, B>): DataSource.Factory<K, B> = factory.map(function)
