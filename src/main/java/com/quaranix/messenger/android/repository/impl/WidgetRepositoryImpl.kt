package com.quaranix.messenger.android.repository.impl

import app.attachments.dao.AbstractWidgetDao
import app.error.ErrorHandler
import app.repository.Resource
import app.widget.flow.ProcessWidgetResponseFlow
import app.widget.flow.SaveWidgetsFlow
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.io.persistence.data.PollAnswer
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import entity.WidgetEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import model.Contact
import java.util.Date
import widgets.Widget
import widgets.WidgetData

/**
 * The widgets of a page or app: fetched from the server, each kind's data stored (ProcessWidgetResponseFlow),
 * the widgets stored in the widget table (SaveWidgetsFlow), and read back from there.
 */
class WidgetRepositoryImpl(
    val api: CoyoApiInterface,
    val widgetDao: AbstractWidgetDao,
    val errorReporter: ErrorReporter
) {
    /** Reports an error that stops one widget's data from loading. */
    class ErrorReporter(private val errorHandler: ErrorHandler) {
        fun report(error: Throwable) = errorHandler.handleError(error)
    }

    /** A row of a list-like widget (blog, list, data, entry). */
    data class WidgetItem(val id: String, val widgetId: String?)

    val itemDao = LocalStore<WidgetItem> { it.id }
    val dataDao = LocalStore<WidgetItem> { it.id }
    val entryDao = LocalStore<WidgetItem> { it.id }
    val wikiArticleDao = LocalStore<WikiArticle> { it.id }
    val contactDao = LocalStore<Contact> { it.id }
    val fileDetailsDao = LocalStore<FileDetails> { it.id }
    val pollDao = LocalStore<PollAnswer> { it.widgetId + "/" + it.id }

    // The server serves no rows for these kinds; the response handling reports each as it comes.
    fun loadWidgetItems(widget: WidgetEntity): List<WidgetItem> = error("No items are served for widget ${widget.id}")
    fun loadWidgetItem(widget: WidgetEntity): WidgetItem = error("No item is served for widget ${widget.id}")
    fun loadWikiArticle(widget: WidgetEntity): WikiArticle? = error("No wiki article is served for widget ${widget.id}")
    fun loadWikiArticles(widget: WidgetEntity): List<WikiArticle> = error("No wiki articles are served for widget ${widget.id}")
    fun loadWidgetData(widget: WidgetEntity): WidgetItem = error("No data is served for widget ${widget.id}")
    fun loadWidgetEntry(widget: WidgetEntity): WidgetItem = error("No entry is served for widget ${widget.id}")
    fun loadListItems(widget: WidgetEntity): List<WidgetItem> = error("No list items are served for widget ${widget.id}")

    /** Stores the widget's latest state in the widget table. */
    suspend fun syncWidget(widget: WidgetEntity) {
        widgetDao.upsertAll(listOf(widget))
    }

    /** The stored answers of the poll [widgetId], in their order. */
    fun pollAnswers(widgetId: String?) = pollDao.all().filter { it.widgetId == widgetId }

    /** Marks the poll's answers that the signed-in user picked. */
    suspend fun refreshPoll(widgetId: String?) {
        val picked = util.ResponseUtils.bodyOrNull(api.getPollAnswers(widgetId ?: return)) ?: return
        pollDao.insertAll(pollAnswers(widgetId).map { it.copy(selected = it.id in picked) })
    }

    /** Stores how many users picked each of the poll's answers. */
    suspend fun refreshPollVotes(widgetId: String?) {
        val votes = util.ResponseUtils.bodyOrNull(api.getPollVotes(widgetId ?: return)) ?: return
        pollDao.insertAll(pollAnswers(widgetId).map { it.copy(votes = votes[it.id] ?: 0) })
    }

    /** Poll answer changes the server refused, as their messages' string ids; a page hears those sent while it listens. */
    val updateResults = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val deleteResults = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    suspend fun updateAnswer(widgetId: String, answerId: String, selected: Boolean) {
        if (api.updateAnswer(widgetId, answerId, selected).isSuccessful) refreshPoll(widgetId).also { refreshPollVotes(widgetId) }
        else updateResults.emit(R.string.widget_poll_answer_not_saved)
    }

    suspend fun deleteAnswer(widgetId: String, answerId: String, userId: String) {
        if (api.deleteAnswer(widgetId, answerId, userId).isSuccessful) refreshPoll(widgetId).also { refreshPollVotes(widgetId) }
        else deleteResults.emit(R.string.widget_poll_answer_not_deleted)
    }

    /** The stored widgets of [parentId] first; then, when asked or when none is stored, the server's, stored and read back. */
    fun getWidgets(parentId: String, parentType: String, senderType: String, refresh: Boolean, language: String?): Flow<Resource<List<Widget>>> = flow {
        val stored = widgets(parentId)
        emit(Resource.Loading(stored.takeIf { it.isNotEmpty() && !refresh }))
        if (!refresh && stored.isNotEmpty()) return@flow
        try {
            val response = api.getWidgets(parentId, parentType, senderType, language)
            flow { ProcessWidgetResponseFlow(response, this@WidgetRepositoryImpl).invoke(this) }.collect { processed ->
                processed.body()?.let { body -> flow { SaveWidgetsFlow(this@WidgetRepositoryImpl, body).invoke(this) }.collect() }
            }
            emit(if (response.isSuccessful) Resource.Success(widgets(parentId)) else Resource.Error(response.message(), widgets(parentId)))
        } catch (e: java.io.IOException) {
            errorReporter.report(e)
            emit(Resource.Error(e.message, widgets(parentId)))
        }
    }

    private suspend fun widgets(parentId: String): List<Widget> =
        widgetDao.findByParentId(parentId).sortedBy { it.priority }.map { Widget(it.id, it.type, it.settings, dataOf(it)) }

    private fun dataOf(widget: WidgetEntity): WidgetData? = when (val settings = widget.settings) {
        is WidgetSettings.VideoWidgetSettings -> WidgetData.Video(settings.url)
        is WidgetSettings.UserProfileWidgetSettings -> contactDao.findById(settings.userId)?.let {
            WidgetData.UserProfile(it.email, null, null, it.external, it.displayName, it.id, it.imageUrls?.avatar)
        }
        is WidgetSettings.SingleFileWidgetSettings -> fileDetailsDao.findById(settings.widgetId)?.let {
            WidgetData.SingleFile(it.name.orEmpty(), it.modified?.let(::Date), it.senderName, "/web/files/${it.id}/content", settings.tenantUrl)
        }
        else -> null
    }
}
