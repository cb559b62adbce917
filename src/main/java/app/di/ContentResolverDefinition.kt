package app.di

import app.qualevik.androidContext
import com.quaranix.messenger.android.CoyoApplication
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.files.FileDownloader as ContentStore

internal object ContentResolverDefinition : Function2<Scope, ParametersHolder, ContentStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) : ContentStore {
        // The application comes from the static getInstance rather than the scope, so it must be
        // set before this runs.
        return ContentStore(
            contentResolver = scope.androidContext().contentResolver,
            application = CoyoApplication.getInstance(),
            storage = scope.get(),
            store = scope.get()
        )
    }
}
