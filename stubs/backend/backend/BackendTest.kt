package backend

import org.junit.After
import org.junit.BeforeClass

/** A test against the stand-in: its certificate is trusted before the app starts, and it stops after each test. */
abstract class BackendTest {
    protected val backend = Backend()

    @After
    fun stopBackend() = backend.stop()

    companion object {
        @BeforeClass @JvmStatic
        fun trustBackend() {
            Backend.trust()
        }
    }
}
