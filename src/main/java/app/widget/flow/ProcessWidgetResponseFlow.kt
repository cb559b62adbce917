/*
 * Stores the local data that each widget in a server response depends on, then passes the response
 * downstream. The invoke method walks the response body in order and hands each widget to
 * processWidget. That method picks a branch by the widget's type and uses the shared repository's
 * api, loaders and DAOs to fetch and insert the data. The unchanged response is emitted only after
 * every widget has been handled. A null body skips all processing but still emits.
 */
package app.widget.flow

import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetType
import com.quaranix.messenger.android.repository.impl.WidgetRepositoryImpl
import database.Contact
import database.WidgetEntity
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import util.ResponseUtils

class ProcessWidgetResponseFlow(
    private val response: Response<List<WidgetEntity>>,
    private val repository: WidgetRepositoryImpl
) {

    /**
     * Widgets are handled one at a time, and each insert finishes before the next widget starts.
     */
    suspend operator fun invoke(collector: FlowCollector<Response<List<WidgetEntity>>>) {
        response.body()?.forEach { processWidget(it) }
        collector.emit(response)
    }

    /**
     * Each branch catches only IllegalStateException. Any other exception, including anything
     * thrown by the SYNC, SINGLE_FILE and POLL branches, ends the loop, and the response is never emitted.
     */
    private suspend fun processWidget(widget: WidgetEntity) {
        // Branches are keyed by the widget's type.
        when (widget.type) {
            WidgetType.ITEMS -> try {
                // If the loader throws, nothing is inserted for this widget and the loop moves on
                // to the next one.
                repository.itemDao.insertAll(repository.loadWidgetItems(widget))
            } catch (ex: IllegalStateException) {
                repository.errorReporter.report(ex)
            }

            WidgetType.ITEM -> try {
                repository.itemDao.insert(repository.loadWidgetItem(widget))
            } catch (ex: IllegalStateException) {
                repository.errorReporter.report(ex)
            }

            WidgetType.WIKI_ARTICLE -> try {
                // A null article is neither inserted nor reported.
                repository.loadWikiArticle(widget)?.also { article ->
                    repository.wikiArticleDao.insert(article)
                }
            } catch (ex: IllegalStateException) {
                repository.errorReporter.report(ex)
            }

            WidgetType.WIKI_ARTICLES -> try {
                repository.wikiArticleDao.insertAll(repository.loadWikiArticles(widget))
            } catch (ex: IllegalStateException) {
                repository.errorReporter.report(ex)
            }

            WidgetType.DATA -> try {
                repository.dataDao.insert(repository.loadWidgetData(widget))
            } catch (ex: IllegalStateException) {
                repository.errorReporter.report(ex)
            }

            WidgetType.ENTRY -> try {
                repository.entryDao.insert(repository.loadWidgetEntry(widget))
            } catch (ex: IllegalStateException) {
                repository.errorReporter.report(ex)
            }

            WidgetType.USER_PROFILE -> {
                val settings = widget.settings as WidgetSettings.UserProfileWidgetSettings
                val userId = settings.userId
                // Only fetch the contact when it is not stored locally yet
                if (repository.contactDao.findById(userId) == null) {
                    // This catches Exception rather than IllegalStateException, so any failure in
                    // loadContact or the insert is reported and the loop continues.
                    try {
                        loadContact(userId)?.also { contact ->
                            repository.contactDao.insert(contact)
                        }
                    } catch (ex: Exception) {
                        repository.errorReporter.report(ex)
                    }
                }
            }

            WidgetType.SYNC -> repository.syncWidget(widget)

            WidgetType.SINGLE_FILE -> {
                val settings = widget.settings
                // Other settings types are skipped silently, unlike the cast in the USER_PROFILE branch.
                if (settings is WidgetSettings.SingleFileWidgetSettings) {
                    val widgetId = settings.widgetId
                    val tenantUrl = settings.tenantUrl
                    val fileDetailsResponse =
                        repository.api.getFileDetails(tenantUrl, widgetId)
                    // A failed details request is skipped without any report, so nothing is stored
                    // for this file.
                    if (fileDetailsResponse.isSuccessful) {
                        ResponseUtils.bodyOrNull(fileDetailsResponse)
                            ?.toFileDetails()
                            ?.also { details ->
                                val senderResponse =
                                    repository.api.getSender(tenantUrl)
                                // The success of the sender request is not checked, so a null body
                                // stores the details with a null sender and a null senderName.
                                val sender = senderResponse.body()
                                // The copy keeps every field of the details and replaces only the
                                // two sender fields.
                                repository.fileDetailsDao.insert(
                                    details.copy(
                                        sender = sender,
                                        senderName = sender?.displayName
                                    )
                                )
                            }
                    }

                }
            }

            WidgetType.LIST -> try {
                repository.itemDao.insertAll(repository.loadListItems(widget))
            } catch (ex: IllegalStateException) {
                repository.errorReporter.report(ex)
            }

            WidgetType.POLL -> {
                val settings = widget.settings
                if (settings is WidgetSettings.PollWidgetSettings) {
                    // Each option is mapped with this widget's id, and all answers are inserted
                    // before the two refresh calls run.
                    repository.pollDao.insertAll(
                        settings.options.map { it.toPollAnswer(widget.id) }
                    )
                    // refreshPoll runs before refreshPollVotes, and both are keyed by the same
                    // widget id.
                    repository.refreshPoll(widget.id)
                    repository.refreshPollVotes(widget.id)
                }
            }

            else -> {
                // no specific action required
            }
        }
    }

    private suspend fun loadContact(userId: String): Contact? {
        val contactResponse = repository.api.getContact(userId)
        // Returns null when the response has no body, so the USER_PROFILE branch inserts nothing.
        // Exceptions are not caught here and go to the caller's catch.
        return contactResponse.body()?.toContact()
    }

}
