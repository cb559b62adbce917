package koin.startup

import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.dsl.koinApplication

/** Koin is started once; a second start is refused and the first Koin stays. */
class KoinStarterTest {

    @Test
    fun secondStartIsRefusedAndKeepsTheFirst() {
        KoinStarter.koin = null
        val first = koinApplication { }
        KoinStarter.start(first)
        assertThrows(KoinAppAlreadyStartedException::class.java) { KoinStarter.start(koinApplication { }) }
        assertSame(first.koin, KoinStarter.koin)
        KoinStarter.koin = null
    }
}
