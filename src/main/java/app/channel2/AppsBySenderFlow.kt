/*
 * Builds a flow of app lists for one sender: it first reports loading states from the local apps
 * DAO, then runs a network fetch and passes the response through a chain of nested collectors.
 * Each collector chooses the next step. Every final state is read back from the sender's DAO flow,
 * not from the response body.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.channel2

import app.repository.Resource
import com.quaranix.messenger.android.feature.home.news.NewsFilter
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Response

class AppsBySenderFlow(
    private val repository: AppsRepository,
    private val senderId: String,
    private val accountId: String,
    private val newsFilter: NewsFilter
) {

    /**
     * Emission order is Loading with no data, then Loading with the first DAO snapshot, then
     * Success or Error lists; a successful response with a null body adds nothing after the two
     * Loading values.
     */
    operator fun invoke(): Flow<Resource<List<AppResponse>>> = flow<Resource<List<AppResponse>>> {
        emit(Resource.Loading(null))
        // first() takes one snapshot and stops collecting, so later DAO changes appear only
        // through the Success or Error branches.
        emit(Resource.Loading(repository.appsDao.getAppsBySender(senderId).first()))

        // flowOn moves only the fetchApps call onto repository.dispatcher; emissions into the
        // outer flow stay in the collector's context.
        flow { emit(repository.fetchApps(accountId, newsFilter)) }
            .flowOn(repository.dispatcher)
            .collect(NetworkResultCollector(this, repository, senderId))
    }

    class NetworkResultCollector(
        private val collector: FlowCollector<Resource<List<AppResponse>>>,
        private val repository: AppsRepository,
        private val senderId: String
    ) : FlowCollector<Response<List<AppResponse>>> {
        override suspend fun emit(response: Response<List<AppResponse>>) {
            if (response.isSuccessful) {
                flow { emit(response) }
                    .collect(SuccessResponseCollector(response, collector, repository, senderId))
            } else {
                response.message()
                response.code()
                // The handler receives the exception object alone, so the HTTP message reaches
                // only the Error resource below.
                repository.errorHandler.handle(UnsuccessfulRequestException)
                // emitAll forwards each list the DAO flow yields, wrapped as Error with the HTTP
                // message, for as long as that flow emits.
                collector.emitAll(
                    repository.appsDao.getAppsBySender(senderId).map { Resource.Error(response.message(), it) }
                )
            }
        }
    }

    class SuccessResponseCollector(
        private val response: Response<List<AppResponse>>,
        private val collector: FlowCollector<Resource<List<AppResponse>>>,
        private val repository: AppsRepository,
        private val senderId: String
    ) : FlowCollector<Any?> {
        /**
         * The emitted value is ignored; the body comes from the response captured in the
         * constructor.
         */
        override suspend fun emit(value: Any?) {
            val body = response.body()
            if (body != null) {
                flow { emit(body) }
                    .collect(SubscribedAppsCollector(collector, repository, senderId))
            }
        }
    }

    class SubscribedAppsCollector(
        private val collector: FlowCollector<Resource<List<AppResponse>>>,
        private val repository: AppsRepository,
        private val senderId: String
    ) : FlowCollector<Any?> {
        /**
         * The fetched body is not emitted; Success wraps whatever lists the DAO flow yields for
         * the sender.
         */
        override suspend fun emit(value: Any?) {
            collector.emitAll(
                repository.appsDao.getAppsBySender(senderId).map { Resource.Success(it) }
            )
        }
    }
}
