/*
 * Koin factory that creates a FileDownloader from the content resolver of the scope's Android
 * context, the application from CoyoApplication.getInstance(), and storage and store collaborators
 * resolved by type.
 */
package app.di

import app.qualevik.androidContext
import com.quaranix.messenger.android.CoyoApplication
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.files.FileDownloader

internal object FileDownloaderDefinition : Function2<Scope, ParametersHolder, FileDownloader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) : FileDownloader {
        // The application comes from a static accessor, not from the scope, unlike the other three
        // arguments.
        return FileDownloader(
            contentResolver = scope.androidContext().contentResolver,
            application = CoyoApplication.getInstance(),
            storage = scope.get(),
            store = scope.get()
        )
    }
}
