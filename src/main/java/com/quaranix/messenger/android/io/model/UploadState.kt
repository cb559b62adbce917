package com.quaranix.messenger.android.io.model

/** Where a file upload stands; stored by name. */
enum class UploadState { PENDING, UPLOADING, UPLOADED, FAILED }
