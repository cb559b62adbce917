package entity

import com.quaranix.messenger.android.io.persistence.data.WidgetParentType
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetType

/** A row of the widget table: one widget in a slot of a page. */
class WidgetEntity(
    @JvmField val id: String?,
    @JvmField val parentId: String?,
    @JvmField val parentType: String?,
    @JvmField val key: WidgetParentType?,
    @JvmField val slot: String?,
    @JvmField val priority: Int,
    @JvmField val settings: WidgetSettings?,
) {
    /** The widget's kind, told by its settings. */
    val type: WidgetType get() = WidgetType.of(settings)
}
