package database

/** The widget table's row, under the name the widget flows use. */
typealias WidgetEntity = entity.WidgetEntity
