/*
 * Shows the server's content languages as one TextView row each. The adapter passes its listener
 * to every holder it creates, and bind sets the row's text and a click handler for that language.
 * The list is fixed at construction; there is no way to update it.
 */
package language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.timeline.ClickDispatcher
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.model.receive.LanguagesResponse

/** A row of the content language list: its name; a tap picks it (ClickDispatcher kind 16). */
class LanguageViewHolder(view: View, val listener: Listener) : RecyclerView.ViewHolder(view) {
    interface Listener {
        fun onLanguageSelected(language: LanguagesResponse)
    }

    /**
     * This runs on every rebind, so a recycled row replaces its old click handler with one for the
     * new language.
     */
    fun bind(language: LanguagesResponse) {
        (itemView as TextView).text = language.displayName
        itemView.setOnClickListener(ClickDispatcher(this, language))
    }
}

/** The content languages the server gives, one row each. */
class LanguageAdapter(private val languages: List<LanguagesResponse>, private val listener: LanguageViewHolder.Listener) :
    RecyclerView.Adapter<LanguageViewHolder>() {
    override fun getItemCount() = languages.size

    /**
     * item_language's root must be a TextView, because bind casts itemView to one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false), listener)

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) = holder.bind(languages[position])
}
