package app.channel3

import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import e6.FileUploader
import e6.PreviewManager
import u6.ImageLoader

/**
 * GroupChannelActivity is cast both to MessageUpdateListener and to w_2, so it must be both or a
 * cast throws.
 */
val GroupChannelViewModelFactory =  { s: jk.b_2, _: gk.a_2 ->

    GroupChannelViewModel(
      s.c(ImageLoader::class,
        null, null) as ImageLoader,
      s.c(GroupChannelActivity::class, null, null) as MessageUpdateListener,
      s.c(PreviewManager::class, null, null) as PreviewManager,
      s.c(FileUploader::class, null, null) as FileUploader,
      s.c(GroupChannelActivity::class, null, null) as androidx.lifecycle.w_2)
}
