/*
 * Stores the Koin instance of the first application started. A second start call throws
 * KoinAppAlreadyStartedException and leaves the stored instance unchanged.
 */
package koin.startup

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinStarter {
  var koin: Koin? = null

  fun start(koinApplication: KoinApplication) {
    if (koin != null) {
      throw KoinAppAlreadyStartedException("A Koin Application has already been started")
    } else {
      koin = koinApplication.koin
    }
  }
}
