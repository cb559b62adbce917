package app.widget.holder

import android.view.View
import navigation.UrlNavigator
import widgets.WidgetData

/** A tap on a single file widget: on the card, the file opens; on its origin (given first), the origin's page. */
class SingleFileClickHandler private constructor(
    private val file: WidgetData.SingleFile,
    private val holder: SingleFileWidgetHolder,
    private val origin: Boolean
) : View.OnClickListener {
    constructor(holder: SingleFileWidgetHolder, file: WidgetData.SingleFile) : this(file, holder, false)
    constructor(file: WidgetData.SingleFile, holder: SingleFileWidgetHolder) : this(file, holder, true)

    override fun onClick(view: View) {
        (if (origin) file.originUrl else file.url)?.let { UrlNavigator(holder.navigator).navigate(it) }
    }
}
