package app.channel3

import android.content.Context
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The GroupChannelActivity result is cast to Context and passed as the only argument.
 */
val groupChannelContextFactory =  { s: Scope, _: ParametersHolder ->

  ChannelDecoration(
    s.get(GroupChannelActivity::class, null, null) as Context)

}
