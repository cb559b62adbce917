/*
 * Builds FileTransfers from dependencies resolved from Koin, plus the application instance, which
 * is fetched directly instead of through the container.
 */
package app.di

import app.api.ApiConfig
import app.attachments.dao.PreferenceDao
import app.chat.message.SharedPrefsStorage
import app.data.ClientDao
import app.files.FileStorage
import app.files.FileTransfers
import app.files.FileUploader
import com.quaranix.messenger.android.CoyoApplication
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Each scope.get throws if no matching definition is registered. The untyped get for
 * "ApiDispatcher" takes its type from the FileTransfers constructor parameter in that position.
 */
val fileTransfersProvider = { scope: Scope, _: ParametersHolder -> FileTransfers(
    scope.get<ApiConfig>(),
    scope.get<FileUploader>(),
    scope.get<SharedPrefsStorage>(),
    scope.get<ClientDao>(),
    scope.get<PreferenceDao>(),
    CoyoApplication.instance(),
    scope.get(named("ApiDispatcher")),
    scope.get<CoyoApiInterface>(),
    scope.get<FileStorage>(),
) }
