package com.quaranix.messenger.android.io.model.receive

/** A file of an app (a widget's attachment) as the server describes it. */
data class WidgetAppResponse(val id: String, val senderId: String? = null, val title: String? = null, val name: String? = null)
