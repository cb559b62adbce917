/*
 * Shows each sign-in provider as one plain button. Setting providers redraws the whole list. Each
 * button's click is handed to ClickDispatcher together with the row's holder and that row's
 * provider.
 */
package app.onboard

import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.repository.LiveDataProvider
import app.timeline.ClickDispatcher
import auth.AuthProviderViewHolder
import com.quaranix.messenger.android.io.model.receive.AuthProvider

/** The login screen's list of sign-in providers: one button a provider. */
class AuthProviderAdapter(
    private val listener: AuthProviderListener,
    private val translations: LiveDataProvider,
) : RecyclerView.Adapter<AuthProviderViewHolder>() {

    var providers: List<AuthProvider> = emptyList()
        set(value) {
            field = value
            // Every row is redrawn, because the new list is not compared with the old one.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AuthProviderViewHolder(Button(parent.context), listener)

    override fun onBindViewHolder(holder: AuthProviderViewHolder, position: Int) {
        val provider = providers[position]
        (holder.itemView as Button).text = provider.displayName
        // A new dispatcher is set on every bind, so a recycled button carries the provider of its
        // current position.
        holder.itemView.setOnClickListener(ClickDispatcher(holder, provider))
    }

    override fun getItemCount() = providers.size
}
