/*
 * Applies a ChainedFunction wrapping a TranslationsRepository with defaults to a Retrofit
 * response, then reads the map from the Observable it returns.
 */
package app.translation

import app.channel3.ChainedFunction
import com.quaranix.messenger.android.io.model.receive.TranslationResponse
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

/** The server's translations replace the defaults by key (ChainedFunction kind 9). */
class TranslationsTest {
    private val merge = ChainedFunction(TranslationsRepository(mapOf("a" to "A", "b" to "B")))

    /**
     * apply gives an Observable; blockingFirst waits for its first value, which is cast to the
     * merged map.
     */
    private fun merged(response: Response<*>) = (merge.apply(response) as Observable<*>).blockingFirst() as Map<*, *>

    @Test
    fun serverTranslationsOverrideTheDefaults() {
        val merged = merged(Response.success(listOf(TranslationResponse("b", "X"), TranslationResponse("c", "C"))))
        assertEquals(mapOf("a" to "A", "b" to "X", "c" to "C"), merged)
        // Key order keeps the defaults first, with the new key "c" after them.
        assertEquals(listOf("a", "b", "c"), merged.keys.toList())
        // no body: the defaults as they are
        assertEquals(mapOf("a" to "A", "b" to "B"), merged(Response.success(null)))
    }
}
