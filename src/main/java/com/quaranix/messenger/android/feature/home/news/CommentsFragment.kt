/*
 * Shows the comments of one target, whose id and enum name come from the arguments that
 * newInstance sets. The view model's comments LiveData feeds a paged adapter, and each new list
 * also queues a CommentsScrollRunnable on the view. A refresh is asked for once the view exists.
 * After that, each event from the socket view model triggers another, because the navigation
 * service's NEW_COMMENTS subscription for this target is routed into that view model.
 */
package com.quaranix.messenger.android.feature.home.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CommentsScrollRunnable
import app.ui.callbacks.CommentsViewModel
import app.ui.callbacks.EditCommentBottomSheet
import app.ui.callbacks.WebSocketViewModel
import app.websocket.NavigationService
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.network.WebSocketService
import com.quaranix.messenger.android.io.persistence.data.CommentWithSender
import databinding.AdapterItemCommentBinding
import observers.ObserverCallback
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The comments of a post or article; its list goes to the top when a scroll is pending. */
class CommentsFragment : Fragment(R.layout.fragment_comments) {
    /** A scroll to the top waits for the next non-empty list. */
    @JvmField var scrollPending = false

    /**
     * Both view models come from Koin and are scoped to this fragment.
     */
    private val viewModel: CommentsViewModel by viewModel()
    private val socket: WebSocketViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments, requireArguments throws. The !! throws if a key is absent, and
        // valueOf throws on a name that isn't in TargetTypeEnum.
        val targetId = requireArguments().getString(EXTRA_TARGET_ID)!!
        val targetType = TargetTypeEnum.valueOf(requireArguments().getString(EXTRA_TARGET_TYPE)!!)
        val adapter = CommentAdapter()
        view.findViewById<RecyclerView>(R.id.commentList).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        viewModel.comments(targetId, targetType).observe(viewLifecycleOwner) { comments ->
            adapter.submitList(comments)
            // Posting runs the scroll check after this observer returns, not in the middle of the
            // submit.
            view.post(CommentsScrollRunnable(this, false, comments))
        }
        // The comments are observed before the refresh is requested, so the refreshed list reaches
        // the adapter.
        viewModel.refresh(targetId, targetType)
        // A comment that the socket tells of is loaded with the others.
        val key = NavigationService.SubscriptionKey("", targetType.value, targetId, WebSocketService.Topic.NEW_COMMENTS.topic)
        viewModel.navigationService.liveDataFor(key).observe(viewLifecycleOwner, ObserverCallback(socket))
        // An event doesn't carry a comment into the list; it reloads the target's comments as a
        // whole.
        socket.events.observe(viewLifecycleOwner) { viewModel.refresh(targetId, targetType) }
    }

    /** Each comment with its like count: a tap on the count likes or unlikes it, a long tap opens its sheet. */
    private inner class CommentAdapter : PagedListAdapter<CommentWithSender, CommentHolder>(DIFF) {
        /**
         * Inflating with attachToRoot false leaves attaching the row to RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CommentHolder(AdapterItemCommentBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_comment, parent, false)))

        override fun onBindViewHolder(holder: CommentHolder, position: Int) {
            // Placeholder rows (null) are skipped.
            val comment = getItem(position)?.comment ?: return
            holder.binding.commentMessage.text = comment.message
            // With no like count the row shows 0; it is marked liked only when likedBySender is
            // true, and null counts as not liked.
            holder.binding.commentLike.text = (comment.likeCountResponse?.count ?: 0).toString()
            holder.binding.commentLike.isSelected = comment.likeCountResponse?.likedBySender == true
            holder.binding.commentLike.setOnClickListener { viewModel.toggleLike(comment) }
            // Returning true consumes the long press, so no click follows it. The sheet lives in
            // childFragmentManager, and its button deletes this comment.
            holder.itemView.setOnLongClickListener {
                EditCommentBottomSheet(View.OnClickListener { viewModel.deleteComment(comment) }).show(childFragmentManager, null)
                true
            }
        }
    }

    private class CommentHolder(val binding: AdapterItemCommentBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val EXTRA_TARGET_ID = "targetId"
        const val EXTRA_TARGET_TYPE = "targetType"

        /**
         * Identity is the comment id, and contents compare only the comment, so a change in the
         * sender alone doesn't rebind a row.
         */
        private val DIFF = object : DiffUtil.ItemCallback<CommentWithSender>() {
            override fun areItemsTheSame(old: CommentWithSender, new: CommentWithSender) = old.comment.id == new.comment.id
            override fun areContentsTheSame(old: CommentWithSender, new: CommentWithSender) = old.comment == new.comment
        }

        /**
         * The type is stored by name, which the valueOf in onViewCreated turns back into the enum.
         */
        fun newInstance(targetId: String, targetType: TargetTypeEnum) =
            CommentsFragment().apply { arguments = bundleOf(EXTRA_TARGET_ID to targetId, EXTRA_TARGET_TYPE to targetType.name) }
    }
}
