/*
 * Backs a channel screen with state read from the local database and with the actions the screen
 * triggers. Messages arrive as a lazily built paged list from one SQL query. The channel name,
 * unread count and member updates come from Rx streams that drop repeats, throttle and switch to
 * the main scheduler before becoming LiveData. Writes run as coroutines on the database dispatcher
 * under a shared supervisor job. onCleared discards an unfinished voice recording, replaces that
 * job, and releases the paging source and the Rx subscriptions.
 */
package app.channel3

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.sqlite.db.SimpleSQLiteQuery
import app.chat.message.MessageItemBase
import app.chat.message.SharedPrefsStorage
import app.channel2.ChannelsRepository
import app.channelinfo.MembersUpdate
import app.core.SingleLiveEvent
import app.core.UniqueIdGenerator
import app.core.UserIdentityHelper
import app.core.mimeType
import app.db.entity.AttachmentUpload
import app.db.entity.Channel
import app.db.entity.FileUpload
import app.db.entity.MessageItem
import app.db.entity.Upload
import app.db.wrapper.AttachmentDaoWrapper
import app.db.wrapper.ChannelDaoWrapper
import app.db.wrapper.CommentRepository
import app.db.wrapper.MessageDaoWrapper
import app.decoration.MessageGroupPosition
import app.download.DownloadObserver
import app.error.ErrorHandler
import app.feature.ScriptSession
import app.members.ChannelMembersMapper
import app.time.TimeRenderer
import app.transfer.FileTransfers
import app.transfer.FileUploader
import app.transfer.ResponseUtils
import app.core.DateUtils
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.SyncingState
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Throttle window in milliseconds for the database streams. The first change passes at once; later
 * changes within 150 ms collapse into the latest one, which is emitted when the window ends.
 */
private const val TIMEOUT = 150L

class ChannelViewModel(
    @JvmField
    val channelId: String,
    val voiceRecordingFilePath: String,
    @JvmField
    val sharedPrefsStorage: SharedPrefsStorage,
    val mainThreadScheduler: io.reactivex.rxjava3.core.Scheduler,
    val dbScheduler: io.reactivex.rxjava3.core.Scheduler,
    val dbExecutor: Executor,
    @JvmField
    val errorHandler: ErrorHandler,
    val uniqizer: UniqueIdGenerator,
    val fileUploader: FileUploader,
    val fileTransferManager: FileTransfers,
    val attachmentDaoWrapper: AttachmentDaoWrapper,
    val timeRenderer: TimeRenderer,
    val contactUtils: UserIdentityHelper,
    @JvmField
    val messageDaoWrapper: MessageDaoWrapper,
    val channelDaoWrapper: ChannelDaoWrapper,
    val contactRepository: CommentRepository,
    val dbDispatcher: CoroutineContext,
    val featureManager: ScriptSession,
    val channelsRepository: ChannelsRepository
) : ViewModel(), CoroutineScope {

    /**
     * This is a var because onCleared() cancels it and swaps in a new job. SupervisorJob keeps one failed
     * launch from cancelling the others.
     */
    var job = SupervisorJob()
    /**
     * Each launch here runs on the database dispatcher under whatever job is current, so launches
     * made after onCleared attach to the fresh job.
     */
    override val coroutineContext: CoroutineContext
        get() = dbDispatcher + job

    val recordingInProgress = MutableLiveData<Boolean>().also { it.value = false }
    val recordingEnabled = MutableLiveData<Boolean>().also { it.value = true }

    val voiceMessageFileName = MutableLiveData<String>()
    /**
     * Derived from voiceMessageFileName through ChannelMapper. As a mapped LiveData it updates
     * only while observed, and discardVoiceRecording reads its value to find the file.
     */
    var voiceMessageFilePath: LiveData<String> = Transformations.map(voiceMessageFileName, ChannelMapper(this, 0))

    // Paged messages of this channel, joined with their contacts and attachments
    val messages: LiveData<PagedList<MessageItemBase>> by lazy {
        // Built on first access. The UNION ALL adds a row with a NULL attachmentId for each
        // message with non-empty text, so a text message with two attachments yields three rows,
        // and a message with neither text nor attachment still yields one row through the LEFT
        // JOIN. message_attachment must have exactly two columns, messageId then attachmentId, for
        // the union to line up. The channel id is inlined as a literal with quotes doubled, so a'b
        // becomes 'a''b'. Rows without a serverId sort first, then newest first; SQLite puts NULL
        // attachment dates last in DESC order.
        val dataSourceFactory = messageDaoWrapper.messageDao.pagingSource(
            SimpleSQLiteQuery(
                "SELECT message.id AS message_id, message.serverId AS message_serverId, message.channelId AS message_channelId, message.message AS message_message, message.notificationType AS message_notificationType, message.notificationArg1 AS message_notificationArg1, message.notificationArg2 AS message_notificationArg2, message.created AS message_created, message.contact AS message_contact, message.updatedId AS message_updatedId, message.syncingState AS message_syncingState, message.hasAttachments AS message_hasAttachments, message.deleted AS message_deleted,contact.id AS contact_id, contact.updatedId AS contact_updatedId, contact.firstName AS contact_firstName, contact.lastName AS contact_lastName, contact.displayName AS contact_displayName, contact.active AS contact_active, contact.follow AS contact_follow, contact.email AS contact_email, contact.status AS contact_status, contact.company AS contact_company, contact.jobTitle AS contact_jobTitle, contact.department AS contact_department, contact.mobile AS contact_mobile, contact.phone AS contact_phone, contact.location AS contact_location, contact.website AS contact_website, contact.languages AS contact_languages, contact.homeTown AS contact_homeTown, contact.skype AS contact_skype, contact.xing AS contact_xing, contact.linkedin AS contact_linkedin, contact.twitter AS contact_twitter, contact.facebook AS contact_facebook, contact.office AS contact_office, contact.education AS contact_education, contact.interests AS contact_interests, contact.projects AS contact_projects, contact.expertise AS contact_expertise, contact.about AS contact_about, contact.displayNameInitials AS contact_displayNameInitials, contact.color AS contact_color, contact.avatar AS contact_avatar, contact.birthday AS contact_birthday, contact.externalWorkspaceMember AS contact_externalWorkspaceMember, contact.slug AS contact_slug, contact.interactions AS contact_interactions, contact.customProperties AS contact_customProperties, contact.cover AS contact_cover,attachment.id AS attachment_id, attachment.serverId AS attachment_serverId, attachment.channelId AS attachment_channelId, attachment.name AS attachment_name, attachment.originalMimeType AS attachment_originalMimeType, attachment.contentType AS attachment_contentType, attachment.length AS attachment_length, attachment.created AS attachment_created, attachment.modified AS attachment_modified, attachment.downloadUrl AS attachment_downloadUrl, attachment.localUri AS attachment_localUri, attachment.fileId AS attachment_fileId, attachment.storage AS attachment_storage, attachment.storageAvailable AS attachment_storageAvailable, attachment.webViewLink AS attachment_webViewLink, attachment.width AS attachment_width, attachment.height AS attachment_height, attachment.displayName AS attachment_displayName  FROM message LEFT JOIN contact ON message.contact = contact.id\nLEFT JOIN (\n  SELECT message_attachment.* FROM message_attachment\n  UNION ALL\n  SELECT message.id, NULL FROM message WHERE (message.message IS NOT NULL AND message.message != '')\n) extended_message_attachment ON (extended_message_attachment.messageId = message.id)\nLEFT JOIN attachment ON (attachment.id = extended_message_attachment.attachmentId)\nWHERE message.channelId = :channelId ORDER BY CASE WHEN message.serverId IS NULL THEN 0 ELSE 1 END, message.created DESC, attachment.created DESC "
                    .replace(":channelId", "'" + channelId.replace("'", "''") + "'")
            )
        )
        // Pages of 50 rows load on dbExecutor, loading starts within 25 rows of an edge, and at
        // most 150 rows stay in memory. Paging requires maxSize to be at least pageSize + 2 ×
        // prefetchDistance, which is 100 here.
        LivePagedListBuilder(
            dataSourceFactory.map(ChannelMapper<app.db.entity.MessageItem, MessageItemBase>(this, 1)),
            PagedList.Config.Builder().setPageSize(50).setPrefetchDistance(25).setEnablePlaceholders(false).setInitialLoadSizeHint(50).setMaxSize(150).build()
        ).setFetchExecutor(dbExecutor).build()
    }

    val events = SingleLiveEvent<ChannelEvent>()

    val unreadCount = MutableLiveData<Int>()

    /**
     * Watches the current user's channel contact row, with the contact id read once at
     * construction. Repeats are dropped before the throttle, and ChannelNameMapper turns each item
     * into an inner stream with no limit on how many run at once.
     */
    val channelName: LiveData<String> = LiveDataReactiveStreams.fromPublisher(
        channelDaoWrapper.channelContactDao
            .observeChannelContact(channelId, sharedPrefsStorage.contactId)
            .distinctUntilChanged()
            .throttleLatest(TIMEOUT, TimeUnit.MILLISECONDS, true)
            .flatMap(ChannelNameMapper(this, 0), false, Int.MAX_VALUE)
            .observeOn(mainThreadScheduler)
            .toFlowable(BackpressureStrategy.LATEST)
    )

    @JvmField
    val scrollEvents = SingleLiveEvent<Boolean>()

    val compositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * The recording is discarded first, which deletes its file. Then pending coroutines are
     * cancelled, the current paging source is invalidated so it stops loading, and Rx
     * subscriptions are disposed while the container stays reusable.
     */
    override fun onCleared() {
        if (recordingInProgress.value == true) {
            discardVoiceRecording()
        }
        job.cancel()
        job = SupervisorJob()
        // Reading messages here builds the paged list if it was never used; while its value is
        // still null, nothing is invalidated.
        messages.value?.dataSource?.invalidate()
        compositeDisposable.clear()
    }

    fun addFile(uri: Uri, wifiOnly: Boolean) {
        // Made once and shared by the AttachmentUpload and FileUpload rows, which links the two;
        // syncing is stamped with the current time in milliseconds.
        val id = uniqizer.generate()
        launch {
            attachmentDaoWrapper.insert(Upload(AttachmentUpload(id, channelId = channelId), FileUpload(id, uri = uri.toString(), contentType = uri.mimeType(), syncing = System.currentTimeMillis(), wifiOnly = wifiOnly)))
        }
    }

    fun deleteMessage(messageId: String) {
        launch {
            // The server delete comes first. If it throws, the local row stays, and the
            // SupervisorJob keeps other launches running.
            channelsRepository.deleteMessage(channelId, messageId)
            messageDaoWrapper.deleteMessage(messageId)
        }
    }

    fun isRecordingAllowed() = featureManager.isRecordingAllowed()
    fun isVoiceFeatureEnabled() = featureManager.isVoiceFeatureEnabled()

    /**
     * Nothing is deleted when the path is null or the file is gone. postValue lets callers on any
     * thread clear the recording flag.
     */
    fun discardVoiceRecording() {
        voiceMessageFilePath.value?.let {
            val file = File(it)
            if (file.exists()) {
                file.delete()
            }
        }
        recordingInProgress.postValue(false)
    }

    /**
     * Uses its channelId parameter, not the view model's. A blank stored contact id yields
     * Channel.EMPTY at once. Otherwise Single.using ties a ChannelResourceSupplier resource to the
     * ChannelSingleSource subscription; being eager, it has ChannelResourceDisposer release that
     * resource before the result or error reaches the subscriber.
     */
    fun observeChannel(channelId: String): Single<Channel> {
        val contactId = sharedPrefsStorage.contactId
        return if (contactId.isNotBlank()) {
            Single.using(
                ChannelResourceSupplier(this, 0),
                ChannelSingleSource(this, channelId, contactId, 0),
                ChannelResourceDisposer(this, 0),
                true
            )
        } else {
            io.reactivex.rxjava3.core.Single.just(Channel.EMPTY)
        }
    }

    /**
     * Keeps AuthorAndStatus when nxtMessage is EMPTY, when the broadcast flags or authors differ,
     * when currentMsg is SENDING or NOT_DELIVERED, or when both share a syncing state but fall on
     * different days. Otherwise it gives Status when renderDate renders the two dates differently
     * and None when they render alike. Example: two messages from one contact, in the same state
     * other than SENDING or NOT_DELIVERED, on the same day with the same rendered date, give None.
     */
    fun getMessageDecoration(
        currentMsg: MessageItem,
        nxtMessage: MessageItem
    ): MessageGroupPosition {
        var position = MessageGroupPosition.AuthorAndStatus
        if (nxtMessage != MessageItem.EMPTY &&
            nxtMessage.isBroadcastMessage == currentMsg.isBroadcastMessage &&
            nxtMessage.message.contact == currentMsg.message.contact
        ) {
            val syncingState = currentMsg.message.syncingState
            if (syncingState != SyncingState.NOT_DELIVERED && syncingState != SyncingState.SENDING) {
                val message = currentMsg.message
                val otherMessage = nxtMessage.message
                val sameStateOtherDay = message.syncingState == otherMessage.syncingState &&
                    !DateUtils.isSameDay(DateTime(message.created), DateTime(otherMessage.created))
                if (!sameStateOtherDay) {
                    position = if (timeRenderer.renderDate(DateTime(nxtMessage.message.created)) !=
                        timeRenderer.renderDate(DateTime(currentMsg.message.created))
                    ) {
                        MessageGroupPosition.Status
                    } else {
                        MessageGroupPosition.None
                    }
                }
            }
        }
        return position
    }

    fun downloadAttachment(
        attachment: Attachment,
        lifecycleOwner: LifecycleOwner,
        onSuccess: ChannelEvent
    ) {
        // An EMPTY attachment is ignored, and no event is sent.
        if (attachment != Attachment.EMPTY) {
            ResponseUtils.observe(
                fileTransferManager.download(attachment),
                lifecycleOwner,
                DownloadObserver(this, onSuccess)
            )
        }
    }

    /**
     * Each call makes a new LiveData with its own database subscription for the given channelId.
     * The count is mapped before distinctUntilChanged, so only changes in the count itself pass
     * the throttle.
     */
    fun getUnreadCount(channelId: String): LiveData<Int> {
        val unreadCounts = channelDaoWrapper.channelContactDao.observeChannelContact(channelId, sharedPrefsStorage.contactId)
            .map(UnreadCountMapper.INSTANCE)
        return LiveDataReactiveStreams.fromPublisher(
            unreadCounts
                .distinctUntilChanged()
                .throttleLatest(TIMEOUT, TimeUnit.MILLISECONDS, true)
                .observeOn(mainThreadScheduler)
                .toFlowable(BackpressureStrategy.LATEST)
        )
    }

    /**
     * Same pipeline as getUnreadCount, over the channel and all its contacts; repeats are compared
     * as MembersUpdate values after mapping.
     */
    fun getChannel(channelId: String): LiveData<MembersUpdate> {
        val channelWithContacts = channelDaoWrapper.channelDao.queryChannelWithAllContacts(channelId)
            .map(ChannelMembersMapper.INSTANCE)
        return LiveDataReactiveStreams.fromPublisher(
            channelWithContacts
                .distinctUntilChanged()
                .throttleLatest(TIMEOUT, TimeUnit.MILLISECONDS, true)
                .observeOn(mainThreadScheduler)
                .toFlowable(BackpressureStrategy.LATEST)
        )
    }
}
