package conversion

import com.quaranix.messenger.android.io.persistence.data.FileDetails

/** What opening a file needs: its address, name and type. */
data class OpenableFile(val url: String, val name: String, val mimeType: String)

fun openableFile(file: FileDetails) =
    OpenableFile(file.downloadUrl.orEmpty(), file.name ?: file.id, file.mimeType ?: "application/octet-stream")
