/*
 * Channel and message operations go through the server API, and their results are written into
 * local storage. Each call that changes a channel maps the server response to a ChannelResponse,
 * then saves it with channelDaoWrapper.saveChannels in doOnSuccess, so nothing is stored when the
 * call fails. Channel reads observe local storage, while channel pages come straight from the
 * server. postMessage is a suspend call: it sends a message with its finished uploads, saves the
 * server's copy and then creates previews for the stored attachments.
 */
package app.channel2

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.UserRole
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import com.quaranix.messenger.android.io.model.send.CreateChannelRequest
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.io.model.send.UpdateChannelRequest
import com.quaranix.messenger.android.io.model.send.UpdateUserRoleRequest
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import uploads.PreviewManager
import uploads.ChannelRemovalAction
import app.chat.message.SharedPrefsStorage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import entities.Contact
import entities.Message
import daos.ChannelDaoWrapper
import daos.MessageDaoWrapper
import app.repository.BaseRepository
import errors.ErrorHandler
import app.channel3.MessageWithUploads
import messages.UserRoleResponseMapper
import mappers.ResponseMapper
import transformers.ChannelResponseTransformers

class ChannelsRepository(
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val coyoApiInterface: CoyoApiInterface,
    private val messageDaoWrapper: MessageDaoWrapper,
    internal val channelDaoWrapper: ChannelDaoWrapper,
    private val previewManager: PreviewManager,
    errorHandler: ErrorHandler
) : BaseRepository(errorHandler) {

    /**
     * Returns the server's version of the message as stored locally, not the draft passed in, and
     * throws UnsuccessfulRequestException when the request is unsuccessful or has no body.
     */
    suspend fun postMessage(messageWithUploads: MessageWithUploads): Message {
        val message = messageWithUploads.message
        val messageData = SendMessageRequest.MessageData(message.text.orEmpty())
        // Only uploads that are complete are sent as attachments
        val attachments = messageWithUploads.uploads
            .filter { it.fileUpload.serverUid != null && it.fileUpload.contentType != null && it.fileUpload.filename != null }
            .map {
                // The filter above already excludes null fields, so each orEmpty here only
                // satisfies the nullable types and never yields an empty value.
                SendMessageRequest.Attachment(
                    it.fileUpload.serverUid.orEmpty(),
                    it.fileUpload.filename.orEmpty(),
                    it.fileUpload.contentType.orEmpty()
                )
            }
        val sendMessageRequest = SendMessageRequest(message.id, messageData, attachments)
        val response = coyoApiInterface.postSingleMessage(message.channelId, sendMessageRequest)
        val messageResponse: MessageResponse? = response.body()
        // Nothing is saved and no preview is made when this throws.
        if (!response.isSuccessful || messageResponse == null) {
            throw UnsuccessfulRequestException
        }
        val singleMessage = messageResponse.toMessage()
        val attachmentList =
            messageResponse.attachmentResponse?.map {
                // Attachments are tied to the channel id from the response, not to the one the
                // request was sent to.
                it.toAttachment(messageResponse.channelId)
            }

        val contactResponse: ContactResponse? = messageResponse.contactResponse
        // A missing contact falls back to Contact.EMPTY, so the contact list passed to
        // saveMessages always has one entry.
        val contact: Contact =
            contactResponse?.toContact() ?: Contact.EMPTY

        // One message goes in, and [0] takes the first saved message from the returned list.
        val postedMessage = messageDaoWrapper.saveMessages(
            mapOf(singleMessage to attachmentList.orEmpty()),
            listOf(contact)
        )[0]
        // Attachments are read back by message id after saving, so previews use the stored
        // attachment ids; messages sent without uploads skip this lookup.
        if (messageWithUploads.uploads.isNotEmpty()) {
            for (attachment in messageDaoWrapper.getAttachments(message.id)) {
                previewManager.createPreview(message.channelId, attachment.id)
            }
        }
        return postedMessage
    }

    /** The stored channel as the user sees it, again on each change of the stored channels. */
    fun channel(channelId: String, userId: String) = channelDaoWrapper.channelContactDao.observeChannelContact(channelId, userId)

    /** A page of the user's channels from the server. */
    fun channelsPage(page: Int) = coyoApiInterface.getChannels(page)

    fun saveChannels(channels: List<ChannelResponse>) = channelDaoWrapper.saveChannels(channels)

    /** The signed-in user's id. */
    val userId get() = sharedPrefsStorage.userId()

    /** Tells the server that the user read the channel up to the message. */
    fun markChannelRead(channelId: String, messageId: String) = coyoApiInterface.markChannelRead(channelId, messageId)

    /**
     * The same server call either mutes or unmutes, and the mapped response is saved locally only
     * when the call succeeds.
     */
    fun toggleMute(channelId: String, userId: String): Single<ChannelResponse> {
        return coyoApiInterface.muteOrUnmuteChannel(channelId, userId)
            .map(ChannelResponseTransformers.MUTE_RESULT)
            .doOnSuccess { channelDaoWrapper.saveChannels(listOf(it)) }
    }

    /**
     * Builds a SINGLE channel with no name, the current user as creator and the given contact as
     * the only listed member.
     */
    fun createChannel(contact: Contact): Single<ChannelResponse> {
        val createChannelRequest =
            CreateChannelRequest(sharedPrefsStorage.currentUserId(), null, ChannelType.SINGLE, listOf(contact.id))
        return coyoApiInterface.createChannel(createChannelRequest)
            .map { ResponseMapper.BODY_RESULT.apply(it) as ChannelResponse }
            .doOnSuccess { channelDaoWrapper.saveChannels(listOf(it)) }
    }

    /** The group channel has no name and lists the [contacts] as its members. */
    fun createGroupChannel(contacts: List<Contact>): Single<ChannelResponse> =
        coyoApiInterface.createChannel(CreateChannelRequest(sharedPrefsStorage.currentUserId(), null, ChannelType.GROUP, contacts.map { it.id }))
            .map { ResponseMapper.BODY_RESULT.apply(it) as ChannelResponse }
            .doOnSuccess { channelDaoWrapper.saveChannels(listOf(it)) }

    fun updateChannel(
        channelId: String,
        channelName: String,
        contacts: List<Contact>
    ): Single<ChannelResponse> {
        // The current user's id is added after the given contacts, so contacts [a, b] send member
        // ids [a, b, me]. Only the id of this placeholder Contact is used. If the current user is
        // already in contacts, the id is sent twice.
        val updatedContacts = contacts.toMutableList().apply {
            add(
                Contact(
                    id = sharedPrefsStorage.currentUserId(),
                    created = 0L,
                    displayName = "",
                    typeName = ""
                )
            )
        }.toContactIds()
        val channelUpdateRequest = UpdateChannelRequest(channelName, updatedContacts)
        return coyoApiInterface.updateChannel(channelId, channelUpdateRequest)
            .map(ChannelResponseTransformers.UPDATE_RESULT)
            .doOnSuccess { channelDaoWrapper.saveChannels(listOf(it)) }
    }

    /**
     * Changes the role of one contact in the channel and stores the channel returned by the
     * mapper.
     */
    fun updateUserRole(
        channelId: String,
        contact: Contact,
        userRole: UserRole
    ): Single<ChannelResponse> {
        val userRoleRequest = UpdateUserRoleRequest(userRole)
        return coyoApiInterface.updateUserRole(channelId, contact.id, userRoleRequest)
            .map(UserRoleResponseMapper.RESULT)
            .doOnSuccess { channelDaoWrapper.saveChannels(listOf(it)) }
    }

    /**
     * ChannelRemovalAction gets this repository and the channel id, and runs only once the mapped
     * Completable completes, never on error.
     */
    fun removeUserFromChannel(channelId: String, userId: String): Completable {
        return coyoApiInterface.removeUser(channelId, userId)
            .flatMapCompletable { ResponseMapper.COMPLETABLE_RESULT.apply(it) as Completable }
            .doOnComplete(ChannelRemovalAction(this, channelId))
    }

    /**
     * As a member extension, this can only be called where a ChannelsRepository is in scope.
     */
    fun List<Contact>.toContactIds(): List<String> = map { it.id }

    /**
     * The server response is ignored and local storage is left unchanged here.
     */
    suspend fun deleteMessage(channelId: String, messageId: String) {
        coyoApiInterface.deleteChatMessage(channelId, messageId)
    }
}
