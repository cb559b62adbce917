/*
 * Turns a system message's type text into one of four known singletons, or wraps unknown text so
 * toString returns it unchanged.
 */
package com.quaranix.messenger.android.io.model

/** The system-message kind of a chat message; stored as its type text (toString). */
sealed class NotificationType(val type: String) {
    object MemberJoin : NotificationType("MEMBER_JOIN")
    object MemberLeave : NotificationType("MEMBER_LEAVE")
    object NameChange : NotificationType("NAME_CHANGE")
    object MemberDisabled : NotificationType("MEMBER_DISABLED")
    class UnknownNotificationType(type: String) : NotificationType(type)

    override fun toString() = type

    companion object {
        /**
         * Unknown text gets a new UnknownNotificationType on each call, so compare those by type.
         */
        @JvmStatic
        fun fromType(type: String): NotificationType =
            listOf(MemberJoin, MemberLeave, NameChange, MemberDisabled).firstOrNull { it.type == type }
                ?: UnknownNotificationType(type)
    }
}
