/*
 * Declares a contract for turning a resource id and format arguments into observable LiveData
 * strings, optionally with a count.
 */
package app.repository

abstract interface LiveDataProvider {
    abstract fun getLiveString(res: Int, vararg formatArgs: Any): androidx.lifecycle.LiveData<kotlin.String>
    abstract fun getLiveStringWithCount(res: Int, count: Int, vararg formatArgs: Any): androidx.lifecycle.LiveData<kotlin.String>
}
