/*
 * Declares the Koin scopes for the channel detail screens. The single-channel activity scope
 * provides two view models, a members adapter, and the channel id under the "ChannelId" qualifier
 * that ChannelViewModelDefinition resolves. The group contacts activity scope holds a module
 * holder, and the fragment scope builds its own GroupChannelEditViewModel.
 */
package channel.details.di

import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import com.quaranix.messenger.android.feature.channel.details.group.ManageGroupChannelContactsActivity
import channeldetails.ChannelDetailsFragment
import contactsearch.CreateChannelModuleHolder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val channelDetailsModule =
  module {
    scope<ChannelSingleDetailsActivity> {
      viewModel(definition = ChannelViewModelDefinition)
      viewModel(definition = ChannelDetailsViewModelDefinition)
      scoped(definition = ChannelMembersAdapterDefinition)
      scoped(named("ChannelId"), definition = ChannelIdDefinition)
    }
    // A group channel's members screen: its fragment's view model adds the members.
    scope<ManageGroupChannelContactsActivity> {
      scoped { CreateChannelModuleHolder<ChannelDetailsFragment>() }
    }
    scope<ChannelDetailsFragment> {
      viewModel(definition = ChannelDetailsViewModelDefinition)
    }
  }
