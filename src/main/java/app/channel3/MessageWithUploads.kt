/*
 * Pairs a message with its uploads. EMPTY wraps Message.EMPTY with no uploads.
 */
package app.channel3

import j6.Message
import j6.Upload

data class MessageWithUploads(
    val message: Message,
    val uploads: List<Upload>
) {
    companion object {
        val EMPTY = MessageWithUploads(Message.EMPTY, emptyList())
    }
}
