package app.channel3

import androidx.lifecycle.LifecycleOwner
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import e6.FileUploader
import e6.PreviewManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import u6.ImageLoader

/**
 * GroupChannelActivity is cast both to MessageUpdateListener and to LifecycleOwner, so it must be both or a
 * cast throws.
 */
val GroupChannelViewModelFactory =  { s: Scope, _: ParametersHolder ->

    GroupChannelViewModel(
      s.get(ImageLoader::class,
        null, null) as ImageLoader,
      s.get(GroupChannelActivity::class, null, null) as MessageUpdateListener,
      s.get(PreviewManager::class, null, null) as PreviewManager,
      s.get(FileUploader::class, null, null) as FileUploader,
      s.get(GroupChannelActivity::class, null, null) as LifecycleOwner)
}
