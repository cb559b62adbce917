package com.quaranix.messenger.android.io.model.receive

/** The preview of a video link. */
data class VideoPreviewResponse(val url: String = "", val title: String? = null, val position: Int = 0)
