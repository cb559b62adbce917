package com.quaranix.messenger.android.io.model.receive

/** Where the server stands in making an attachment's preview. */
enum class PreviewStatus { SUCCESS, FAILED, CANNOT_PROCESS, PROCESSING }
