package com.quaranix.messenger.android.io.model.receive

/** The author of an activity notification. */
data class NotificationAuthorResponse(val id: String? = null, val displayName: String? = null)

/** The values an activity notification's message template is filled with. */
data class NotificationMessageArgumentsResponse(val args: Map<String, String> = emptyMap())

/** What an activity notification leads to. */
data class NotificationTargetResponse(val id: String? = null, val typeName: String? = null)
