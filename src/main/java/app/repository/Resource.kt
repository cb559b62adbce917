package app.repository

/** A value being loaded: its data so far and the state of the load. */
sealed class Resource<T>(val data: T?) {
    class Loading<T>(data: T? = null) : Resource<T>(data)
    class Success<T>(data: T?) : Resource<T>(data)
    class Error<T>(val message: String?, data: T? = null) : Resource<T>(data)
}
