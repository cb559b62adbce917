/*
 * Koin factory that asks the scope's Moshi for a JsonAdapter of ItemReportedResponse, so websocket
 * payloads can be parsed into and written from that nested response class.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ItemReportedAdapterDefinition : Function2<Scope, ParametersHolder, JsonAdapter<ItemReportedResponse>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JsonAdapter<ItemReportedResponse> {
        val moshi = scope.get<Moshi>()
        // The adapter reflects whatever factories and adapters were already registered on that
        // Moshi instance.
        return moshi.adapter(ItemReportedResponse::class.java)
    }
}
