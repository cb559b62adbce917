package app.model

import com.quaranix.messenger.android.io.persistence.data.FileDetails

/** A row of the documents screen: a file or folder with its uploader's name. */
data class DocumentItem(val file: FileDetails)
