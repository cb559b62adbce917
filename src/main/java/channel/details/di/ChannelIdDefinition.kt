/*
 * Reads the "channelId" extra from the scoped activity's intent and falls back to the id of
 * Channel.CREATOR.empty() when the extra is missing.
 */
package channel.details.di

import app.model.Channel
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import org.koin.core.definition.Definition

val ChannelIdDefinition: Definition<String> = {
  get<ChannelSingleDetailsActivity>().intent.getStringExtra("channelId") ?: Channel.CREATOR.empty().id
}
