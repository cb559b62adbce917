/*
 * The steps of single-channel creation: Idle, in progress for a contact, or finished with the
 * created channel.
 */
package app.createchannel

import app.chat.message.Channel
import app.chat.message.Contact

sealed class CreateChannelState {
  object Idle : CreateChannelState()
  data class CreatingSingleChannel(val contact: Contact) : CreateChannelState()
  data class ChannelCreated(val channel: Channel) : CreateChannelState()
}
