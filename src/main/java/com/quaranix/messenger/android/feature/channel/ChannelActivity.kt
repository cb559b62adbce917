package com.quaranix.messenger.android.feature.channel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel2.ChannelsRepository
import app.channel3.ChannelController
import app.channel3.ChannelDecoration
import app.channel3.ChannelHost
import app.channel3.ChannelScope
import app.channel3.ChannelViewModel
import app.channel3.DialogClickListener
import app.channel3.DraftView
import app.channel3.FileSender
import app.channel3.MessageUpdateListener
import app.channel3.NavHomeAction
import app.chat.message.ChannelMessage
import app.chat.message.SharedPrefsStorage
import app.data.MessageDaoWrapper
import app.feature.callbacks.ResultCallback
import bottombar.ChannelBottomBarPresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity
import com.quaranix.messenger.android.views.AttachmentWithPreview
import databinding.ChannelBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import messaging.MessageSender
import observers.ObserverCallback
import org.koin.core.qualifier.named
import scope.android.ScopeActivity
import ui.StatusMessage
import util.UrlUtils

/**
 * A channel's screen, opened with the channel's id: its Koin scope makes its parts, and it shows
 * the channel's name and its paged messages, newest at the bottom, with the composer below them.
 * It opens on the first unread message, under a header with their count. Where the instance offers
 * voice messages, the composer records one, which can be discarded; its attach button adds a picked
 * file, which is uploaded and sent in a message (ChannelViewModel.addFile). The toolbar's title opens
 * the channel's details; its menu mutes the channel and opens its files.
 */
abstract class ChannelActivity : ScopeActivity(R.layout.activity_channel), MessageUpdateListener, ChannelScope, ChannelHost, DraftView, NavHomeAction,
    AttachmentWithPreview.OpenImageHandler {

    /** The id of the channel the screen shows, from the intent that opened it. */
    val channelId: String get() = intent.getStringExtra(EXTRA_CHANNEL_ID).orEmpty()

    abstract val viewModel: ChannelViewModel

    /** The screen of the channel's details, opened with its "channelId". */
    abstract val detailsScreen: Class<out Activity>

    /** Shows the answer to a mute or unmute (ResultCallback kind 4 or 6). */
    abstract fun muteResult(): ResultCallback

    override fun channelViewModel() = viewModel

    override fun activeChannelId() = channelId

    private val composer by lazy { Composer(findViewById(R.id.messageInput)) }

    override fun composer() = composer

    private val repository by lazy { scope.get<ChannelsRepository>() }

    private val userId by lazy { scope.get<SharedPrefsStorage>().getUserId() }

    private val draftManager by lazy { scope.get<DraftManager>() }

    /** The file picker; the picked file is added to the channel, to be uploaded and sent. */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { viewModel.addFile(it, false) } }

    /** The screen's views: [messageList] and [statusAnchor]. */
    fun binding() = this

    fun messageList(): RecyclerView = findViewById(R.id.messages)

    /** The message list's views, as the channel controller reads them. */
    fun requireBinding() = this
    fun getRecyclerView() = messageList()

    /** Where short messages about the channel show. */
    fun statusAnchor(): View = findViewById(R.id.messages)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val adapter = scope.get<MessageContactAdapter>()
        findViewById<RecyclerView>(R.id.messages).apply {
            layoutManager = scope.get<LinearLayoutManager>(named("MessagesLayoutManager"))
            addItemDecoration(scope.get<ChannelDecoration>())
            this.adapter = adapter
        }
        viewModel.messages.observe(this) { adapter.submitList(it) }
        val unreadHeader = UnreadHeaderDecoration(messageList()).also(messageList()::addItemDecoration)
        viewModel.getUnreadCount(channelId).observe(this, ObserverCallback(unreadHeader))
        ChannelController(this, scope.get(), scope.get(), AndroidSchedulers.mainThread(), viewModel.errorHandler).follow(viewModel.messages, this)
        viewModel.events.observe(this) { StatusMessage.show(statusAnchor(), R.string.messaging_file_downloaded) }
        val toolbar = ChannelBinding(findViewById(R.id.toolbar))
        viewModel.channelName.observe(this, ObserverCallback(toolbar))
        toolbar.toolbarTitle.setOnClickListener { startActivity(Intent(this, detailsScreen).putExtra("channelId", channelId)) }
        scope.get<ChannelReadPutter>()
        draftManager.draft().observe(this, ObserverCallback(draftManager))
        findViewById<View>(R.id.sendButton).setOnClickListener { send() }
        findViewById<View>(R.id.attachButton).setOnClickListener { pickFile.launch("*/*") }
        val record = findViewById<View>(R.id.recordButton).apply { setOnClickListener { record() } }
        val discard = findViewById<View>(R.id.discardRecordingButton)
        discard.setOnClickListener {
            recorder?.release()
            recorder = null
            viewModel.discardVoiceRecording()
        }
        viewModel.recordingInProgress.observe(this) { recording ->
            record.isVisible = !recording && scope.get<ChannelBottomBarPresenter>().showsVoiceButton()
            discard.isVisible = recording
        }
        viewModel.voiceMessageFilePath.observe(this) { path ->
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(path)
                prepare()
                start()
            }
        }
    }

    /** The voice message being recorded, into the view model's file. */
    private var recorder: MediaRecorder? = null

    /** Records a voice message, once the user lets the app use the microphone. */
    private fun record() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 0)
        }
        viewModel.voiceMessageFileName.value = "voice_${System.currentTimeMillis()}.m4a"
        viewModel.recordingInProgress.value = true
    }

    /** Sends the composer's text, which it then empties, so that the draft goes. */
    private fun send() {
        val input = findViewById<EditText>(R.id.messageInput)
        val sender = scope.get<MessageDaoWrapper>().let { MessageSender(it.messageDao, channelId, scope.get(), FileSender(it, channelId), repository) }
        val text = input.text.toString()
        input.setText("")
        viewModel.launch { runCatching { sender.send(text) }.onFailure(viewModel.errorHandler::handle) }
    }

    /** Opens a tapped image of a message. */
    override fun openImage(url: String, fileName: String?) =
        Navigator(this, scope.get()).openUrl(UrlUtils.resolve(url, "https://" + scope.get<SharedPrefsStorage>().getDomain() + "/"))

    /** Asks whether to delete the message; yes deletes it here and on the server (DialogClickListener). */
    fun confirmDelete(message: ChannelMessage) {
        MaterialAlertDialogBuilder(this, R.style.Coyo_Theme_MaterialComponents_Light_Dialog_Alert_Destroying)
            .setMessage(R.string.messaging_delete_message)
            .setPositiveButton(R.string.timeline_item_delete, DialogClickListener(this, message))
            .setNegativeButton(R.string.shared_cancel, null)
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.channel, menu)
        return true
    }

    /** The mute item says what a tap does: mute, or unmute when the user muted the channel. */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val muted = userId in repository.channelDaoWrapper.channelDao.queryChannelWithAllContacts(channelId).blockingFirst().mutedBy
        menu.findItem(R.id.channel_mute).setTitle(if (muted) R.string.messaging_unmute else R.string.messaging_mute)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.channel_mute -> viewModel.compositeDisposable.add(repository.toggleMute(channelId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(muteResult(), ResultCallback(viewModel.errorHandler)))
            R.id.channel_files -> startActivity(Intent(this, ChannelAttachmentsActivity::class.java).putExtra("channelId", channelId))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroy() {
        recorder?.release()
        draftManager.messageChangedDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_CHANNEL_ID = "channel_id"
    }
}
