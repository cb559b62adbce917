package app.repository

import kotlinx.coroutines.flow.flow

/**
 * Emits one formatted string; a failed second attempt reaches the collector.
 */
internal fun TranslationsRepositoryImpl.stringFlow(resId: Int, vararg formatArgs: Any) = flow {
    emit(try {
        application.getString(resId, *formatArgs)
    } catch (e: Exception) {
        // Retry once if resolving the string failed
        application.getString(resId, *formatArgs)
    })
}
