/*
 * A ScopeActivity whose Koin scope supplies the link preview adapter and the named layout
 * managers, while CreateItemViewModel holds the post's state. onCreate connects the toolbar's send
 * item, the text watchers and observers for link previews, attachments, sending and sent. When the
 * intent asks for it, a content picker is launched on first creation only. A picked file is
 * attached through ContentAttacher. When the view model reports sent as true, the screen returns
 * RESULT_OK and finishes.
 */
package com.quaranix.messenger.android.feature.home.timeline.createitem

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import app.attachments.ContentAttacher
import app.di.SwitchingCallback
import app.image.ImageLoader
import app.timeline.ClickDispatcher
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.views.AttachmentWithPreview
import com.quaranix.messenger.android.views.EditTextWithCommitContent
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
 * text, its files (picked first where the feed asks, or images from the keyboard), the previews of
 * its links, and send, which returns RESULT_OK to the feed once the post is made.
 */
class CreateTimelineItemActivity : ScopeActivity(R.layout.activity_create_timeline_item), AndroidScopeComponent,
    TextCallback, LinkPreviewRemovedCallback, AttachmentWithPreview.OpenImageHandler {

    private val createItemViewModel: CreateItemViewModel by koinViewModel()

    /**
     * The same view model instance, seen through the CreateTimelineItemViewModel type.
     */
    val viewModel: CreateTimelineItemViewModel get() = createItemViewModel

    private val previews: TimelinePreviewAdapter by lazy { scope.get<TimelinePreviewAdapter>() }

    var sendMenuItem: MenuItem? = null

    /**
     * A null value of isSending counts as not sending.
     */
    val isSending get() = createItemViewModel.isSending.value == true

    fun viewModel() = createItemViewModel

    fun previewAdapter() = previews

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = findViewById<EditTextWithCommitContent>(R.id.createTimelineItemText)
        text.commitContentListener = SwitchingCallback(this)
        findViewById<Toolbar>(R.id.createTimelineItemToolbar).run {
            // Both a null and an empty sender name fall back to the default title.
            title = createItemViewModel.senderName?.ifEmpty { null } ?: getString(R.string.create_post_title)
            // The send item starts disabled. A tap sends the text as it is at that moment and
            // returns true to consume the click.
            sendMenuItem = menu.add(R.string.create_post_send).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setEnabled(false)
                .setOnMenuItemClickListener { createItemViewModel.send(text.text.toString()); true }
        }
        val linkPreviews = findViewById<RecyclerView>(R.id.createTimelineItemLinkPreviews)
        // Each list gets its own named layout manager, because one LayoutManager instance can
        // serve only one RecyclerView.
        linkPreviews.layoutManager = scope.get<LinearLayoutManager>(named("LinkPreviewsLayoutManager"))
        linkPreviews.adapter = previews
        text.addTextChangedListener(SendButtonWatcher(this))
        text.addTextChangedListener(SearchTextWatcher(this))
        // Each list replaces the items and redraws them all. The list then scrolls to the last
        // index, and a second action is posted to run after that pass.
        createItemViewModel.linkPreviews.observe(this) {
            previews.items = it
            previews.notifyDataSetChanged()
            ScrollToPositionAction(this, it.size - 1)(linkPreviews)
            linkPreviews.post { ScrollToBottomAction(this)() }
        }
        val files = PickedFilesAdapter(this)
        findViewById<RecyclerView>(R.id.createTimelineItemAttachments).run {
            layoutManager = scope.get<LinearLayoutManager>(named("AttachmentsLayoutManager"))
            adapter = files
        }
        createItemViewModel.attachments.observe(this) {
            files.files = it
            files.notifyDataSetChanged()
        }
        val picker = if (intent.hasExtra("key_open_image_picker")) "image/*" else if (intent.hasExtra("key_open_file_picker")) "*/*" else null
        // The check on savedInstanceState keeps a recreated activity, after rotation for example,
        // from opening the picker again.
        if (picker != null && savedInstanceState == null) startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType(picker), PICK_FILE)
        // The item is enabled only while not sending and with non-blank text; this check runs
        // whenever isSending changes.
        createItemViewModel.isSending.observe(this) { sendMenuItem?.isEnabled = !it && !text.text.isNullOrBlank() }
        // Only true finishes the screen; false is ignored.
        createItemViewModel.sent.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /** A tap on a link preview opens its address. */
    override fun onText(text: String) = Navigator(this, scope.get()).openUrl(text)

    /** A picked file is attached to the post. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, another request code or a result without a URI attaches nothing.
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && uri != null) ContentAttacher.attach(createItemViewModel, uri)
    }

    /** A tap on an attached image opens it. */
    override fun openImage(url: String, fileName: String?) = Navigator(this, scope.get()).openUrl(url)

    /** The files attached to the post, each with its image; a tap opens it (ClickDispatcher kind 24). */
    class PickedFilesAdapter(private val handler: AttachmentWithPreview.OpenImageHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // The attachments observer replaces this list and then redraws every row.
        var files: List<Uri> = emptyList()
        private val images by lazy { ImageLoader() }

        override fun getItemCount() = files.size

        // Each row is an AttachmentWithPreview holding one 160 by 160 pixel ImageView as its first
        // child.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(AttachmentWithPreview(parent.context, handler).apply { addView(ImageView(parent.context), 160, 160) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The URI string is loaded into that child.
            val uri = files[position].toString()
            val view = holder.itemView as AttachmentWithPreview
            images.load(uri).into(view.getChildAt(0) as ImageView)
            // A tap dispatches an IMAGE Attachment built from the same URI, named by its last path
            // segment.
            view.setOnClickListener(ClickDispatcher(Attachment(uri, null, null, Uri.parse(uri).lastPathSegment, null, AttachmentType.IMAGE,
                null, null, null, uri, uri, null, null, null, null, null, null, null), view))
        }
    }

    private companion object {
        /**
         * The request code that onActivityResult matches before attaching a file.
         */
        const val PICK_FILE = 1
    }

    /**
     * Removing a preview goes through the view model, not the adapter.
     */
    override fun onLinkPreviewRemoved(linkPreview: LinkPreviewResponse) = createItemViewModel.removeLinkPreview(linkPreview)
}
