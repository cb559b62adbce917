package com.quaranix.messenger.android.io.persistence.data

/** The kind of page a widget sits on; stored by name. */
enum class WidgetParentType { PAGE, WORKSPACE, CONTENT_APP }
