/*
 * Registers one CreateChannelModuleHolder per CreateChannelActivity scope, created by
 * CreateChannelModuleFactory and shared within that scope.
 */
package app.createchannel

import com.quaranix.messenger.android.feature.createchannel.single.CreateChannelActivity

import org.koin.core.module.Module
import org.koin.dsl.module

object SingleChannelModule {
  val module: Module = module {
    scope<CreateChannelActivity> {
      scoped(definition = CreateChannelModuleFactory)
    }
  }
}
