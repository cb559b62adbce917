package app.observers

import android.view.View
import android.widget.Button
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import org.jetbrains.anko.AnkoContext

/** The archive button of a channel's details: the user leaves the channel, once. */
class ArchiveButtonClickListener(private val button: Button, private val ui: AnkoContext<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        button.isEnabled = false
        (ui.owner as ChannelSingleDetailsActivity).detailsViewModel.archive()
    }
}
