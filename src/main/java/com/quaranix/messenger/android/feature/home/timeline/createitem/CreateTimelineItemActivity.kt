package com.quaranix.messenger.android.feature.home.timeline.createitem

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.TextCallback
import app.timeline.details.TimelinePreviewAdapter
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import createitem.LinkPreviewRemovedCallback
import createitem.ScrollToBottomAction
import createitem.ScrollToPositionAction
import createitem.SearchTextWatcher
import createitem.SendButtonWatcher
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import org.koin.core.qualifier.named
import scope.android.ScopeActivity

/**
 * The screen to write a timeline post, in its own Koin scope (createitem.CreateItemModules): the
 * text, the previews of its links, and send, which returns RESULT_OK to the feed once the post is
 * made.
 */
class CreateTimelineItemActivity : ScopeActivity(R.layout.activity_create_timeline_item), AndroidScopeComponent,
    TextCallback, LinkPreviewRemovedCallback {

    private val createItemViewModel: CreateItemViewModel by koinViewModel()

    val viewModel: CreateTimelineItemViewModel get() = createItemViewModel

    private val previews: TimelinePreviewAdapter by lazy { scope.get<TimelinePreviewAdapter>() }

    var sendMenuItem: MenuItem? = null

    val isSending get() = createItemViewModel.isSending.value == true

    fun viewModel() = createItemViewModel

    fun previewAdapter() = previews

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = findViewById<EditText>(R.id.createTimelineItemText)
        findViewById<Toolbar>(R.id.createTimelineItemToolbar).run {
            title = createItemViewModel.senderName?.ifEmpty { null } ?: getString(R.string.create_post_title)
            sendMenuItem = menu.add(R.string.create_post_send).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setEnabled(false)
                .setOnMenuItemClickListener { createItemViewModel.send(text.text.toString()); true }
        }
        val linkPreviews = findViewById<RecyclerView>(R.id.createTimelineItemLinkPreviews)
        linkPreviews.layoutManager = scope.get<LinearLayoutManager>(named("LinkPreviewsLayoutManager"))
        linkPreviews.adapter = previews
        text.addTextChangedListener(SendButtonWatcher(this))
        text.addTextChangedListener(SearchTextWatcher(this))
        createItemViewModel.linkPreviews.observe(this) {
            previews.items = it
            previews.notifyDataSetChanged()
            ScrollToPositionAction(this, it.size - 1)(linkPreviews)
            linkPreviews.post { ScrollToBottomAction(this)() }
        }
        createItemViewModel.isSending.observe(this) { sendMenuItem?.isEnabled = !it && !text.text.isNullOrBlank() }
        createItemViewModel.sent.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /** A tap on a link preview opens its address. */
    override fun onText(text: String) = Navigator(this, scope.get()).openUrl(text)

    override fun onLinkPreviewRemoved(linkPreview: LinkPreviewResponse) = createItemViewModel.removeLinkPreview(linkPreview)
}
