/*
 * Koin definition that builds a ChannelReadPutter from the current scope. It resolves, in
 * constructor order, the channel id registered under the "ChannelId" qualifier, the
 * ReadStateStore, the GroupChannelActivity and the SharedPrefsStorage.
 */
package app.channel3

import app.chat.message.SharedPrefsStorage
import com.quaranix.messenger.android.feature.channel.ChannelReadPutter
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ChannelReadPutterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return ChannelReadPutter(
            scope.get(String::class, named("ChannelId"), null),
            scope.get(ReadStateStore::class, null, null),
            scope.get(GroupChannelActivity::class, null, null),
            scope.get(SharedPrefsStorage::class, null, null),
        )
    }
}
