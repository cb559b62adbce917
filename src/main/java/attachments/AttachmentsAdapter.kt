/*
 * Feeds the channel's attachment grid through a ListAdapter. setAttachments submits each new list,
 * the diff callback matches items by id, and each cell is a bare TextView with the file's name.
 * AttachmentSpanLookup reads isMedia to give media one span and other files the whole row.
 */
package attachments

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.persistence.data.Attachment

/** The cells of a channel's attachment grid: each shows the file's name. */
class AttachmentsAdapter(private val activity: Activity) : ListAdapter<Attachment, AttachmentsAdapter.AttachmentHolder>(SameAttachment) {

    /**
     * submitList diffs the new list against the current one and updates only the cells that
     * changed.
     */
    fun setAttachments(list: List<Attachment>) = submitList(list)

    /** Images and videos are grid cells; other files take a whole row. */
    fun isMedia(position: Int) = getItem(position).contentType.let { it == AttachmentType.IMAGE || it == AttachmentType.VIDEO }

    /**
     * The cell is a TextView made in code, so no layout is inflated and the view type is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AttachmentHolder(TextView(activity))

    override fun onBindViewHolder(holder: AttachmentHolder, position: Int) {
        // The display name wins, and a null display name falls back to the file name.
        holder.name.text = getItem(position).let { it.displayName ?: it.name }
    }

    class AttachmentHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    private object SameAttachment : DiffUtil.ItemCallback<Attachment>() {
        override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem.id == newItem.id
        /**
         * Only the id and the two names are compared, so a change to any other field of an
         * attachment does not rebind its cell.
         */
        override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem.id == newItem.id && oldItem.displayName == newItem.displayName && oldItem.name == newItem.name
    }
}
