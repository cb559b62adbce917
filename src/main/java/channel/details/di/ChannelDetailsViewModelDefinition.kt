/*
 * Builds a GroupChannelEditViewModel from three dependencies that Koin resolves by type.
 */
package channel.details.di

import app.channel.GroupChannelEditViewModel
import org.koin.core.definition.Definition

val ChannelDetailsViewModelDefinition: Definition<GroupChannelEditViewModel> = {
  GroupChannelEditViewModel(
    get(),
    get(),
    get()
  )
}
