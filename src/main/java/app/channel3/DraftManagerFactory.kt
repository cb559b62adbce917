/*
 * Koin factory lambda that builds a DraftManager. It takes the scoped SingleChannelActivity, which
 * must implement DraftView or the cast throws, the "ChannelId" string, and a ChannelViewModel
 * built with a ChannelViewModelInitializer on the same scope.
 */
package app.channel3

import com.quaranix.messenger.android.feature.channel.DraftManager
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val DraftManagerFactory = { s: Scope, _: ParametersHolder ->

    DraftManager(
      s.get(SingleChannelActivity::class, null, null) as DraftView,
      s.get(String::class, named(
          "ChannelId"), null) as String,
      s.getViewModel(null, null, ChannelViewModelInitializer(
            s), ChannelViewModel::class, null) as ChannelViewModel
    )
}
