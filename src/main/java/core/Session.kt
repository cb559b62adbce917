package core

/** The signed-in session: the instance's base URL. */
interface Session {
    fun baseUrl(): String
}
