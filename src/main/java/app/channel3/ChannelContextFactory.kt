package app.channel3

import android.content.Context
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity

/**
 * The GroupChannelActivity result is cast to Context and passed as the only argument.
 */
val groupChannelContextFactory =  { s: jk.b_2, _: gk.a_2 ->

  yb.a_2(
    s.c(GroupChannelActivity::class, null, null) as Context)

}
