package files

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import conversion.OpenableFile

/** The files of a documents app. */
class FilesAdapter {

    /** Opens a file with the app that views it. */
    interface Navigator {
        fun openFile(file: OpenableFile)
    }

    class FileViewHolder(view: View, val navigator: Navigator) : RecyclerView.ViewHolder(view)
}
