package widgets

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listeners.LinkHandler

/** Where a widget opens things: the screen's context. */
interface WidgetNavigator {
    val context: Context
}

class ButtonWidgetViewHolder(view: View, val linkHandler: LinkHandler, val baseUrl: String) : RecyclerView.ViewHolder(view)

class ImageWidgetViewHolder(view: View, val linkHandler: LinkHandler) : RecyclerView.ViewHolder(view)

/** The video widget's holder, under the name ClickDispatcher uses. */
typealias VideoWidgetViewHolder = app.widget.holder.VideoWidgetHolder
