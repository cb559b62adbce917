package channel.details.di

import app.channel.ChannelDetailsViewModel2
import org.koin.core.definition.Definition

/**
 * All three constructor arguments are resolved by type from the scope.
 */
val ChannelDetailsViewModelDefinition: Definition<ChannelDetailsViewModel2> = {
  ChannelDetailsViewModel2(
    get(),
    get(),
    get()
  )
}
