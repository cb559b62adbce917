package com.quaranix.messenger.android.io.model.receive

/** A content language of the instance. */
data class LanguagesResponse(val language: String = "", val displayName: String = "")
