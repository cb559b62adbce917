/*
 * Checks two row mappers on plain objects, with no database. ResultMapper.UNWRAP_FILE must turn a
 * timeline holder into a TimelineEntry whose source and permissions come from the holder.
 * PermissionMapper.CHANNEL_ENTRY must build a ChannelItem whose data class follows the channel
 * type.
 */
package app.database

import channel.ChannelSource
import channel.GroupChannelData
import channel.SingleChannelData
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import items.TimelineEntry
import model.Channel
import model.ChannelItem
import model.Contact
import model.Message
import model.PermissionFlags
import model.TimelineItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The mappers that turn stored rows into the app's model. */
class StoreRowsTest {
    @Test
    fun timelineRowBecomesEntryWithPermissionsFromItsFlags() {
        // The seven flags must reach PermissionsResponse position for position, including the null
        // in fifth place.
        val row = TimelineItem.TimelineItemHolder(TimelineItem(commentCount = 2), "sender", PermissionFlags(true, false, true, false, null, true, false))
        val entry = ResultMapper.UNWRAP_FILE.apply(row) as TimelineEntry
        assertEquals("sender", entry.item.source)
        assertEquals(PermissionsResponse(true, false, true, false, null, true, false), entry.item.permissions)
    }

    @Test
    fun channelRowFillsMissingPartsAndTakesPeerOnlyForSingle() {
        val peer = Contact.EMPTY.copy(id = "p")
        // The message and contact parts are null here, so the mapper must fill them with the EMPTY
        // defaults.
        val single = PermissionMapper.CHANNEL_ENTRY.apply(ChannelSource(Channel(ChannelType.SINGLE), null, null, null, peer, null)) as ChannelItem
        val data = single.data as SingleChannelData
        // assertSame requires the very peer instance to be kept, not an equal copy.
        assertSame(peer, data.peer)
        assertSame(Message.EMPTY, data.message)
        assertSame(Contact.EMPTY, data.contact)
        // This source also carries a peer, yet a GROUP channel must yield GroupChannelData.
        val group = PermissionMapper.CHANNEL_ENTRY.apply(ChannelSource(Channel(ChannelType.GROUP), null, null, null, peer, null)) as ChannelItem
        assertEquals(GroupChannelData::class, group.data::class)
    }
}
