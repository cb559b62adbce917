package com.quaranix.messenger.android.feature.channel

import android.widget.TextView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner

/** J11: a channel opens from the app's own intent, in its Koin scope, with its name and paged messages. */
@RunWith(RobolectricTestRunner::class)
class ChannelsJ11Test : ChannelScreenTest() {

    @Test
    fun groupChannelShowsItsNameAndPagedMessagesInOrder() {
        val screen = open(channelWith("Team", "first", "second", "third"), group = true)

        // Newest first in the list, which the reversed layout shows at the bottom.
        assertEquals(listOf("third", "second", "first"), shownTexts(screen, 3))
        awaitMain { screen.findViewById<TextView>(R.id.channelName).text.isNotEmpty() }
        assertEquals("Team", screen.findViewById<TextView>(R.id.channelName).text.toString())
    }

    @Test
    fun singleChannelOpensItsOwnScope() {
        val channel = repository.createChannel(contact("u2")).blockingGet()
        val screen = open(channel, group = false)

        assertTrue(screen is SingleChannelActivity)
        assertEquals(TypeQualifier(SingleChannelActivity::class), screen.scope.scopeQualifier)
        assertEquals(ChannelType.SINGLE, screen.scope.get<ChannelType>())
        assertEquals(channel.id, screen.viewModel.channelId)
    }
}
