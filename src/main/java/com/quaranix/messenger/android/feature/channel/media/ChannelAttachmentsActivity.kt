/*
 * Shows a channel's attachments in a grid. onCreate asks the view model to load using the intent's
 * channel id, binds the layout and toolbar to its state, and attaches the injected grid layout
 * manager and adapter to the recycler view. Attachment list changes reach showAttachments through
 * a ChangeObserver that uses this activity as the view, and from there go to the attachment
 * handler. All observation is tied to this activity's lifecycle.
 */
package com.quaranix.messenger.android.feature.channel.media

import activityextensions.activityParametersOf
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import attachmentlist.AttachmentListView
import attachments.AttachmentSpanLookup
import attachments.AttachmentsAdapter
import attachments.AttachmentsViewModel
import base.BaseActivity
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.databinding.ActivityChannelAttachmentsBinding
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
import com.hoc081098.viewbindingdelegate.viewBinding
import listeners.PopupClickListener
import observers.ChangeObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject

class ChannelAttachmentsActivity: BaseActivity(R.layout.activity_channel_attachments),
        AttachmentListView {

    private val binding: ActivityChannelAttachmentsBinding by viewBinding(ActivityChannelAttachmentsBinding::bind)

    val viewModel: AttachmentsViewModel by viewModel()

    val adapter by inject<AttachmentsAdapter> { activityParametersOf(this) }

    private val layoutManager by inject<GridLayoutManager> { activityParametersOf(this) }

    val toolBarBinding: ViewDetailScreenToolbarBinding by viewBinding(ViewDetailScreenToolbarBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing channelId extra becomes an empty string rather than null, so load always
        // receives a non-null id.
        viewModel.load(intent.getStringExtra("channelId").orEmpty())
        binding.viewModel = viewModel
        // Without a lifecycle owner, layout expressions bound to LiveData in the view model would
        // not update.
        binding.setLifecycleOwner(this)

        // Each item's column span comes from AttachmentSpanLookup instead of the default of one
        // span per item.
        layoutManager.spanSizeLookup = AttachmentSpanLookup(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setEmptyView(binding.emptyView)
        viewModel.toolbarState.observe(this, ChangeObserver(toolBarBinding))
        toolBarBinding.toolbarButton.setOnClickListener(PopupClickListener(this))
        viewModel.attachments.observe(this,ChangeObserver<List<Attachment>>(this))
    }

    override fun showAttachments(list: List<Attachment>) {
        attachmentHandler().setAttachments(list)
    }

}
