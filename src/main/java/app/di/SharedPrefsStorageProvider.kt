/*
 * Builds SharedPrefsStorage from the Koin Android context and one more dependency resolved by
 * type, so both must be available in the container.
 */
package app.di

import app.chat.message.SharedPrefsStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedPrefsStorageProvider : (Scope, ParametersHolder) -> SharedPrefsStorage {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SharedPrefsStorage(scope.androidContext(), scope.get())
}
