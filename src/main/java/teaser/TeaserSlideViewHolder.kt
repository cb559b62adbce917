package teaser

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import core.Session
import listeners.LinkHandler

/** A slide of a teaser widget; a click opens its link. */
class TeaserSlideViewHolder(view: View, val linkHandler: LinkHandler, val session: Session) : RecyclerView.ViewHolder(view)
