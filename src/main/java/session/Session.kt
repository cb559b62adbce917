package session

import retrofit2.Retrofit

/** The signed-in session's service, built on the "JsonRetrofit" builder. */
class Session(val retrofit: Retrofit.Builder) : core.Session {
    /** The instance the session's calls go to. */
    override fun baseUrl(): String = retrofit.build().baseUrl().toString()

    class Provider
}
