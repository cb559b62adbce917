package app.channel3

import com.quaranix.messenger.android.feature.channel.DraftManager
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The activity is cast to DraftView, so a non-DraftView result throws ClassCastException here.
 */
val DraftManagerFactory = { s: Scope, _: ParametersHolder ->

    DraftManager(
      s.c(SingleChannelActivity::class, null, null) as DraftView,
      s.c(String::class, dj.i_2.b(
          "ChannelId"), null) as String,
      ba.g_2.l(s, null, null, ChannelViewModelInitializer(
            s), ChannelViewModel::class, null) as ChannelViewModel
    )
}
