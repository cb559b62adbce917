package app.download

import androidx.lifecycle.Observer
import app.channel3.ChannelEvent
import app.channel3.ChannelViewModel
import com.quaranix.messenger.android.io.persistence.data.Attachment

/** Once the download has its local file, the view model's events tell [onSuccess]. */
class DownloadObserver(private val viewModel: ChannelViewModel, private val onSuccess: ChannelEvent) : Observer<Attachment?> {
    override fun onChanged(attachment: Attachment?) {
        if (attachment?.localUri != null) viewModel.events.post(onSuccess)
    }
}
