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

/** A channel opens in its Koin scope with its name (a single chat's: the other person's) and its paged messages. */
@RunWith(RobolectricTestRunner::class)
class OpenChannelTest : ChannelScreenTest() {

    @Test
    fun groupChannelShowsItsNameAndPagedMessagesInOrder() {
        val screen = open(channelWith("Team", "first", "second", "third"))

        // Newest first in the list, which the reversed layout shows at the bottom.
        assertEquals(listOf("third", "second", "first"), shownTexts(screen, 3))
        awaitMain { title(screen) == "Team" }
    }

    @Test
    fun singleChatFromTheNewChatIsTitledWithTheContactsName() {
        val screen = openChatWith("Bob")

        assertTrue(screen is SingleChannelActivity)
        assertEquals(TypeQualifier(SingleChannelActivity::class), screen.scope.scopeQualifier)
        assertEquals(ChannelType.SINGLE, screen.scope.get<ChannelType>())
        awaitMain { title(screen) == "Bob" }
    }

    private fun title(screen: ChannelActivity) = screen.findViewById<TextView>(R.id.toolbarTitle).text.toString()
}
