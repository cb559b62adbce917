package app.popup

/**
 * How a popup looks.
 */
enum class PopupStyle { INFO }
