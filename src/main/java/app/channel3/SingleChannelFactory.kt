package app.channel3

import com.quaranix.messenger.android.feature.channel.SingleChannelActivity

object SingleChannelFactory : (jk.b_2, gk.a_2) -> Any {
    override fun invoke(scope: jk.b_2, parametersHolder: gk.a_2): Any {
        // The parameters holder is never read. Only the scope supplies the result.
        return scope.c<ChannelScope>(SingleChannelActivity::class, null, null)
    }
}
