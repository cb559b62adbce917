package app.model

/** The page's widget, under the name the content app uses. */
typealias Widget = widgets.Widget
