package app.channel3

import app.chat.message.SharedPrefsStorage
import com.quaranix.messenger.android.feature.channel.ChannelReadPutter
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChannelReadPutterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Arguments are positional, so their order must match the ChannelReadPutter constructor.
        // Only the String is qualified, by "ChannelId".
        return ChannelReadPutter(
            scope.c(String::class, dj.i_2.b("ChannelId"), null),
            scope.c(ReadStateStore::class, null, null),
            scope.c(GroupChannelActivity::class, null, null),
            scope.c(SharedPrefsStorage::class, null, null),
        )
    }
}
