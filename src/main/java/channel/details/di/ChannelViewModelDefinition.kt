/*
 * Builds ChannelDetailsViewModel from the "MainScheduler" scheduler, the "ChannelId" string and
 * six other dependencies resolved by type.
 */
package channel.details.di

import app.channel.ChannelDetailsViewModel
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val ChannelViewModelDefinition: Definition<ChannelDetailsViewModel> = {
  ChannelDetailsViewModel(
    get(named("MainScheduler")),
    get(),
    get(),
    get(),
    get(named("ChannelId")),
    get(),
    get(),
    get()
  )
}
