package session

import retrofit2.Retrofit

/** The signed-in session's service, built on the "JsonRetrofit" builder. */
class Session(val retrofit: Retrofit.Builder) {
    class Provider
}
