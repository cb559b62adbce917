/*
 * Exposes localized strings as LiveData by converting the one-shot flows from stringFlow and
 * quantityStringFlow. Injection shares one instance across the app.
 */
package app.repository

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TranslationsRepositoryImpl @Inject constructor(val application: Application) :
    TranslationsRepository {
    override fun getLiveString(resId: Int, vararg formatArgs: Any): LiveData<String> =
        stringFlow(resId, *formatArgs).asLiveData()

    /**
     * No zero-specific resource is passed here.
     */
    override fun getLiveStringWithCount(resId: Int, quantity: Int, vararg formatArgs: Any): LiveData<String> =
        quantityStringFlow(resId, null, quantity, *formatArgs).asLiveData()
}
