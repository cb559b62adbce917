package files

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.timeline.ClickDispatcher
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import conversion.OpenableFile
import core.Session
import fetch.Fetch
import org.koin.core.context.GlobalContext
import util.UrlUtils
import java.io.File

/** The files of a documents app's folder: a file's name and its uploader's; a tapped file opens (ClickDispatcher kind 18), a tapped folder through [openFolder]. */
class FilesAdapter(private val navigator: Navigator, private val openFolder: (FileDetails) -> Unit) : RecyclerView.Adapter<FilesAdapter.FileViewHolder>() {
    private val items = mutableListOf<FileDetails>()

    fun submitList(list: List<FileDetails>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FileViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false), navigator)

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = items[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = file.name
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = file.uploaderName
        // A folder has nothing to download: it opens its files.
        holder.itemView.setOnClickListener(if (file.folder == true) View.OnClickListener { openFolder(file) } else file.downloadUrl?.let { ClickDispatcher(holder, file) })
    }

    /** Opens a file with the app that views it. */
    interface Navigator {
        fun openFile(file: OpenableFile)
    }

    class FileViewHolder(view: View, val navigator: Navigator) : RecyclerView.ViewHolder(view)

    /**
     * Downloads the file with the app's Fetch client into the app's storage (files/downloads), then
     * opens it for viewing; a failed download is told in a toast.
     */
    class Downloads(private val fragment: Fragment) : Navigator {
        override fun openFile(file: OpenableFile) {
            val context = fragment.requireContext().applicationContext
            val target = File(context.filesDir, "downloads/" + file.name)
            val request = Request(UrlUtils.resolve(file.url, GlobalContext.get().get<Session>().baseUrl()), target.path)
            val fetch = GlobalContext.get().get<Fetch>()
            fetch.addListener(object : FetchListener {
                override fun onCompleted(download: Download) = done(download) {
                    val uri = FileProvider.getUriForFile(context, context.packageName + ".files", target)
                    fragment.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, file.mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                }

                override fun onError(download: Download, error: Error, throwable: Throwable?) = done(download) {
                    Toast.makeText(context, R.string.documents_download_failed, Toast.LENGTH_LONG).show()
                }

                /** On the main thread, for this request only, while the screen is there; this listener ends. */
                private fun done(download: Download, then: () -> Unit) {
                    if (download.id != request.id) return
                    fetch.removeListener(this)
                    fragment.view?.post { if (fragment.isAdded) then() }
                }
            })
            fetch.enqueue(request)
        }
    }
}
