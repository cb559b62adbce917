package com.quaranix.messenger.android.feature.home.timeline.createitem

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel2.CommentableRepository
import app.channel2.TimelineInteractor
import app.chat.message.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import app.files.FileUploader
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import entity.FileUpload
import errors.ErrorHandler
import java.util.UUID
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import linkpreview.LinkPreviewProviderApi
import repository.TimelineLikeRepository
import kotlin.coroutines.CoroutineContext

/** The createitem files' name for the composer's view model. */
typealias CreateItemViewModel = CreateTimelineItemViewModel

/**
 * The timeline post being written for a sender's timeline: its attachments and the previews of the
 * links in its text; sending posts it through the timeline interactor.
 */
class CreateTimelineItemViewModel(
    val senderId: String,
    val senderName: String?,
    private val timelineInteractor: TimelineInteractor,
    private val linkPreviewProvider: LinkPreviewProviderApi,
    private val coroutineCtx: CoroutineContext,
    private val errorHandler: ErrorHandler,
    sharedPrefsStorage: SharedPrefsStorage,
    timelineRepository: TimelineLikeRepository,
    commentableRepository: CommentableRepository,
    api: CoyoApiInterface,
    val timelineType: String?
) : ViewModel(), CoroutineScope {

    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    val attachments = MutableLiveData<List<Uri>>(emptyList())

    /** The previews of the links in the text, in the order the links stand. */
    val linkPreviews = MutableLiveData<List<LinkPreviewResponse>>(emptyList())

    /** The links whose preview the writer removed; they get none again. */
    private val removedLinks = mutableSetOf<String>()

    /** The running search for the text's link previews; a newer text cancels it. */
    var searchJob: Job? = null

    val isSending = MutableLiveData(false)

    /** True once the server holds the post. */
    val sent = MutableLiveData(false)

    /** Finds the links in text and fetches the preview of each one that has none yet. */
    suspend fun search(text: String) {
        val known = linkPreviews.value.orEmpty()
        val previews = LINK.findAll(text).map { it.value }.distinct().filter { it !in removedLinks }.toList()
            .mapIndexedNotNull { position, url -> (known.firstOrNull { it.url == url } ?: fetch(url))?.copy(position = position) }
        linkPreviews.postValue(previews)
    }

    private suspend fun fetch(url: String) = try {
        linkPreviewProvider.linkPreview(url)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        errorHandler.handle(e)
        null
    }

    fun removeLinkPreview(preview: LinkPreviewResponse) {
        removedLinks += preview.url
        linkPreviews.value = linkPreviews.value.orEmpty() - preview
    }

    private val fileUploader by lazy { GlobalContext.get().get<FileUploader>() }

    /** Uploads the attached files, then posts text with them and the link previews to the sender's timeline. */
    fun send(text: String) {
        isSending.value = true
        launch {
            val uploads = attachments.value.orEmpty().map { fileUploader.upload(FileUpload(UUID.randomUUID().toString(), it.toString(), null, System.currentTimeMillis(), false)) }
            val files = uploads.filterNotNull().map { SendMessageRequest.Attachment(it.serverUid.orEmpty(), it.filename.orEmpty(), it.contentType.orEmpty()) }
            val response = if (null in uploads) null else timelineInteractor.createTimelinePost(senderId, listOf(senderId), text, files, linkPreviews.value.orEmpty())
            sent.postValue(response?.isSuccessful == true)
            isSending.postValue(false)
        }
    }

    override fun onCleared() {
        job.cancel()
    }

    private companion object {
        val LINK = Regex("https?://\\S+")
    }
}
