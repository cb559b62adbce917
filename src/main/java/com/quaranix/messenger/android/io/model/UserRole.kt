/*
 * A channel member's role, the value type of ChannelResponse.roles.
 */
package com.quaranix.messenger.android.io.model

enum class UserRole { ADMIN, MEMBER }
