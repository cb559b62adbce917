package com.quaranix.messenger.android.io.model.receive

/** Where an attachment's file is kept; stored by name. */
enum class AttachmentStorage { LOCAL, GOOGLE, OFFICE365 }
