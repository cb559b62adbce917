package koin.startup

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinStarter {
  var koinApp: Koin? = null

  /**
   * Only the first call stores the Koin; every later call throws and keeps it.
   */
  fun start(koinApplication: KoinApplication) {
    if (koinApp != null) {
      throw KoinAppAlreadyStartedException("A Koin Application has already been started")
    } else {
      koinApp = koinApplication.koin
    }
  }
}
