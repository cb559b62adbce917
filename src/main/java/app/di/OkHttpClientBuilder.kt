package app.di

import android.content.Context
import android.webkit.CookieManager
import com.quaranix.messenger.android.io.network.NetworkStatus
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.CacheControl
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP clients. Each is made from the base client (one connection pool and cache) and
 * keeps the session's cookies; offline, answers come from the cache.
 */
object OkHttpClientBuilder {

    fun buildHttpCache(cacheSize: Long): OkHttpClient =
        OkHttpClient.Builder().cache(Cache(File(System.getProperty("java.io.tmpdir"), "http-cache"), cacheSize)).build()

    /** Sends each call to the instance that the setting names when the call is made. */
    fun buildHttpClientOnboarding(context: Context, cookieJar: CookieJar, networkStatus: NetworkStatus,
                                  cookieManager: CookieManager, base: OkHttpClient): OkHttpClient =
        client(context, cookieJar, networkStatus, base).addInterceptor(Interceptor { chain ->
            val instance = instanceUrl(context).toHttpUrl()
            val url = chain.request().url.newBuilder().scheme(instance.scheme).host(instance.host).port(instance.port)
            chain.proceed(chain.request().newBuilder().url(url.build()).build())
        }).build()

    /** Also hands the session's cookies to the web views, so pages opened after login are signed in. */
    fun buildHttpClientWebLogin(context: Context, cookieJar: CookieJar, networkStatus: NetworkStatus,
                                cookieManager: CookieManager, base: OkHttpClient): OkHttpClient =
        client(context, cookieJar, networkStatus, base).addNetworkInterceptor(Interceptor { chain ->
            val response = chain.proceed(chain.request())
            val url = chain.request().url.toString()
            response.headers("Set-Cookie").forEach { cookieManager.setCookie(url, it) }
            response
        }).build()

    fun buildHttpClientToken(context: Context, cookieJar: CookieJar, networkStatus: NetworkStatus,
                             cookieManager: CookieManager, base: OkHttpClient): OkHttpClient =
        client(context, cookieJar, networkStatus, base).build()

    fun buildHttpClientSocket(context: Context, cookieJar: CookieJar, networkStatus: NetworkStatus,
                              cookieManager: CookieManager, base: OkHttpClient, pingSeconds: Int): OkHttpClient =
        client(context, cookieJar, networkStatus, base).pingInterval(pingSeconds.toLong(), TimeUnit.SECONDS).build()

    private fun client(context: Context, cookieJar: CookieJar, networkStatus: NetworkStatus, base: OkHttpClient) =
        base.newBuilder().cookieJar(cookieJar).addInterceptor(Interceptor { chain ->
            val request = chain.request().newBuilder().header("User-Agent", "${context.packageName} Android")
            if (!networkStatus.isConnected()) request.cacheControl(CacheControl.FORCE_CACHE)
            chain.proceed(request.build())
        })
}
