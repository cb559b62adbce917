package d

/** The app's date helpers. */
typealias DateUtils = app.core.DateUtils
