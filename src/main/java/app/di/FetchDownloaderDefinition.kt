/*
 * Koin factory that builds a Fetch download manager. It gathers the application context, the
 * library's default logger and file-server downloader, a storage resolver rooted at the temp
 * directory, and an HTTP downloader backed by the client bound under "TokenHttpClient". It enables
 * the logger and passes everything into one positional FetchConfiguration, from which the instance
 * is obtained.
 */
package app.di

import app.qualevik.resolveApplication
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.PrioritySort
import org.koin.core.scope.Scope
import fetch.Fetch
import fetch.FetchConfiguration
import fetchcore.FetchLogger
import fetchcore.StorageResolver
import fetchcore.getTempDirectory
import fetchdefaults.FetchDefaults
import fetchdownloader.HttpClientDownloader
import org.koin.core.parameter.ParametersHolder
import qualifier.named

internal object FetchDownloaderDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) : Any {
        val appContext = scope.resolveApplication().applicationContext
        val logger = FetchDefaults.defaultLogger
        val fileServerDownloader = FetchDefaults.defaultFileServerDownloader
        val storageResolver = StorageResolver(appContext, getTempDirectory(appContext))
        // Downloads go through the token-carrying HTTP client, so requests share whatever that
        // client adds.
        val downloader = HttpClientDownloader(scope.get(qualifier = named("TokenHttpClient")))
        // Enable logging and give the default logger this instance's namespace as tag
        if (logger is FetchLogger) {
            logger.setEnabled(true)
            // The tag is replaced only while it still holds "fetch2", so a tag already changed
            // elsewhere is kept.
            if (logger.tag == "fetch2") {
                logger.tag = "LibGlobalFetchLib"
            }
        } else {
            // Other logger types have no tag to adjust and are only switched on.
            logger.setEnabled(true)
        }
        // Arguments are positional and must match FetchConfiguration's constructor order exactly;
        // moving one shifts the meaning of every value after it.
        val configuration = FetchConfiguration(
            appContext, "LibGlobalFetchLib", 5, 200L, true, downloader, NetworkType.GLOBAL_OFF, logger, false,
            true, fileServerDownloader, true, true, storageResolver, null, null, null, PrioritySort.ASC, null,
            300000L, true, -1, true, null
        )
        // The instance is created from this configuration, and its namespace matches the logger
        // tag set above.
        return Fetch.Impl.getInstance(configuration)
    }
}
