package qk

import timber.log.Timber

/** Timber's log, as the app calls it. */
typealias a_2 = Timber.Forest

/** Timber.d: a debug message. */
fun Timber.Forest.a(message: String) = d(message)

/** Timber.e: an error message. */
fun Timber.Forest.g(message: String) = e(message)
