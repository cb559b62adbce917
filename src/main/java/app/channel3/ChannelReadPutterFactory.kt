package app.channel3

import app.chat.message.SharedPrefsStorage
import com.quaranix.messenger.android.feature.channel.ChannelReadPutter
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity

object ChannelReadPutterFactory : (jk.b_2, gk.a_2) -> Any {
    override fun invoke(scope: jk.b_2, parametersHolder: gk.a_2): Any {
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
