package com.quaranix.messenger.android.io.model.receive

/** One translated string from the server: its key and its text. */
data class TranslationResponse(val key: String, val translation: String)
