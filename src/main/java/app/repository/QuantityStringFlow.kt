/*
 * Builds a cold flow that resolves a plural string through DateUtils and emits it once. If the
 * second attempt also throws, that exception reaches the collector.
 */
package app.repository

import app.core.DateUtils
import kotlinx.coroutines.flow.flow

internal fun TranslationsRepositoryImpl.quantityStringFlow(
    resId: Int,
    zeroResId: Int?,
    quantity: Int,
    vararg formatArgs: Any
) = flow {
    // The string is resolved each time the flow is collected, not when the flow is built.
    emit(try {
                DateUtils.getQuantityString(
                        application.resources,
                        resId,
                        zeroResId,
                        quantity,
                        *formatArgs
                )
    } catch (e: Exception) {
        // Retry once if resolving the string failed
                DateUtils.getQuantityString(
                        application.resources,
                        resId,
                        zeroResId,
                        quantity,
                        *formatArgs
                )
    })
}
