package com.quaranix.messenger.android.views

/** What an attachment's preview shows: the image, a failure, or that it is being made. */
enum class PreviewState { FAILED, SUCCESS, PROCESSING }
