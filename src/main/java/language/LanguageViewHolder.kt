package language

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.model.receive.LanguagesResponse

/** A row of the content language list. */
class LanguageViewHolder(view: View, val listener: Listener) : RecyclerView.ViewHolder(view) {
    interface Listener {
        fun onLanguageSelected(language: LanguagesResponse)
    }
}
