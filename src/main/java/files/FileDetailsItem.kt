package files

import com.quaranix.messenger.android.io.persistence.data.FileDetails

/** The list row of a file's details. */
class FileDetailsItem(val details: FileDetails)
