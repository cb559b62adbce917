package com.quaranix.messenger.android.feature.channel

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel3.ChannelDecoration
import app.channel3.ChannelHost
import app.channel3.ChannelScope
import app.channel3.ChannelViewModel
import app.channel3.DraftView
import app.channel3.MessageUpdateListener
import com.quaranix.cariweb.engage.android.R
import org.koin.core.qualifier.named
import scope.android.ScopeActivity

/**
 * A channel's screen, opened with the channel's id: its Koin scope makes its parts, and it shows
 * the channel's name and its paged messages, newest at the bottom.
 */
abstract class ChannelActivity : ScopeActivity(R.layout.activity_channel), MessageUpdateListener, ChannelScope, ChannelHost, DraftView {

    /** The id of the channel the screen shows, from the intent that opened it. */
    val channelId: String get() = intent.getStringExtra(EXTRA_CHANNEL_ID).orEmpty()

    abstract val viewModel: ChannelViewModel

    override fun channelViewModel() = viewModel

    private val composer = Composer()

    override fun composer() = composer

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
        val adapter = scope.get<MessageContactAdapter>()
        findViewById<RecyclerView>(R.id.messages).apply {
            layoutManager = scope.get<LinearLayoutManager>(named("MessagesLayoutManager"))
            addItemDecoration(scope.get<ChannelDecoration>())
            this.adapter = adapter
        }
        viewModel.messages.observe(this) { adapter.submitList(it) }
        viewModel.channelName.observe(this) { findViewById<TextView>(R.id.channelName).text = it }
        scope.get<ChannelReadPutter>()
        val draftManager = scope.get<DraftManager>()
        draftManager.showDraft()
        findViewById<EditText>(R.id.messageInput).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) = draftManager.saveDraft(s.toString())
        })
    }

    override fun showDraft(draft: String) = findViewById<EditText>(R.id.messageInput).setText(draft)

    companion object {
        const val EXTRA_CHANNEL_ID = "channel_id"
    }
}
