package com.quaranix.messenger.android.io.persistence.data

/** A widget's settings, one subclass per widget kind (stored as JSON under the kind's class name). */
sealed class WidgetSettings {
    data class TextWidgetSettings(val text: String? = null) : WidgetSettings()
    data class ButtonWidgetSettings(val url: String? = null) : WidgetSettings()
    data class ImageWidgetSettings(val link: String? = null) : WidgetSettings()
    data class VideoWidgetSettings(val title: String? = null, val description: String? = null, val url: String? = null) : WidgetSettings()
}
