package session

import app.di.instanceUrl
import com.quaranix.messenger.android.CoyoApplication
import retrofit2.Retrofit

/** The signed-in session's service, built on the "JsonRetrofit" builder. */
class Session(val retrofit: Retrofit.Builder) : core.Session {
    /** The instance the session's calls go to (the builder's own address is a placeholder the client replaces). */
    override fun baseUrl(): String = instanceUrl(CoyoApplication.instance())

    class Provider
}
