package app.contactselect

import androidx.recyclerview.widget.RecyclerView

/** RecyclerView's getItemCount and scrollToPosition, under the names the chip strip's scroll calls. */
internal fun RecyclerView.Adapter<*>.i(): Int = itemCount

internal fun RecyclerView.p0(position: Int) = scrollToPosition(position)
