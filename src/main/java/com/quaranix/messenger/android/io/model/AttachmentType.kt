package com.quaranix.messenger.android.io.model

/** The kind of file an attachment holds; stored by name. */
enum class AttachmentType { IMAGE, VIDEO, PDF, WORD, EXCEL, POWERPOINT, TEXT, OTHER }
