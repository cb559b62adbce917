/*
 * Binds each WidgetAppResponse in the public items list to one attachment row in a RecyclerView.
 * Callers fill items directly, and every row is shown by turning the response into a FileDetails
 * and then an attachment on the row's view. The navigator is passed to each view holder.
 */
package attachments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import q3.AttachmentItemBinding

class AttachmentAdapter(private val navigator: Navigator) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        setHasStableIds(true)
    }

    val items = mutableListOf<WidgetAppResponse>()

    override fun getItemCount(): Int = items.size

    /**
     * Stable ids are required because setHasStableIds(true) is called in init. The id is derived
     * from the hash of the item's own id, so the same item keeps its id when the list is
     * reordered.
     */
    override fun getItemId(position: Int): Long = items[position].id.hashCode().toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AttachmentViewHolder).apply {
            val item = items[position]
            with(binding) {
                // Starts from FileDetails.EMPTY and overrides only the fields this row needs. The
                // display name is the title, or the name when the title is null.
                attachmentDocs.setAttachment((FileDetails.EMPTY.copy(id = item.id, senderId = item.senderId, fileDisplayName = item.title
                        ?: item.name, fileName = item.name)).toAttachment())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AttachmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AttachmentViewHolder(binding, navigator)
    }

    class AttachmentViewHolder(val binding: AttachmentItemBinding, navigator: Navigator) : RecyclerView.ViewHolder(binding.root)
}
