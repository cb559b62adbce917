package app.channel3

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A channel message's row whose content is a file being transferred. */
class FileMessageViewHolder(@JvmField val contentView: View) : RecyclerView.ViewHolder(contentView)
