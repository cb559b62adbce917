package com.quaranix.messenger.android.io.persistence.data

/** How far a local message is in reaching the server; stored by name. */
enum class SyncingState { SENDING, NOT_DELIVERED, DELIVERED }
