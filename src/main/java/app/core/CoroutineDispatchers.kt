/*
 * Exposes the main, default and IO dispatchers as open, lazily read properties that a subclass can
 * override.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal open class CoroutineDispatchers {
    open val main: CoroutineDispatcher by lazy { Dispatchers.Main }
    open val default: CoroutineDispatcher by lazy { Dispatchers.Default }
    open val io: CoroutineDispatcher by lazy { Dispatchers.IO }
}
