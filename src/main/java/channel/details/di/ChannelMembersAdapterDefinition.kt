/*
 * Builds a ChannelMembersAdapter whose first argument is the ChannelSingleDetailsActivity from the
 * current scope and whose other two arguments are resolved by type.
 */
package channel.details.di

import com.quaranix.messenger.android.feature.channel.details.ChannelMembersAdapter
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import org.koin.core.definition.Definition

val ChannelMembersAdapterDefinition: Definition<ChannelMembersAdapter> = {
  ChannelMembersAdapter(
    get<ChannelSingleDetailsActivity>(),
    get(),
    get()
  )
}
