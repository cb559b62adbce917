/*
 * Two messages match when their senders are equal and DateUtils.isSameDay holds for their creation
 * times.
 */
package app.channel3

import d.DateUtils
import j6.Message
import org.joda.time.DateTime

class MessageComparators {
  companion object {
    fun isSameMessage(m: Message, n: Message) =
      m.senderId == n.senderId && DateUtils.isSameDay(DateTime(m.createdAt), DateTime(n.createdAt))
  }
}
