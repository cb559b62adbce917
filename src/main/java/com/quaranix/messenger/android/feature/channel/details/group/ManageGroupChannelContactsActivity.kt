/*
 * Plugs a channel-details fragment and an injected module holder into the generic contact search
 * screen, which builds itself from createFragment and createModuleHolder.
 */
package com.quaranix.messenger.android.feature.channel.details.group

import channelfragments.ChannelDetailsFragment
import contactsearch.ContactSearchActivity
import contactsearch.CreateChannelModuleHolder
import app.contactlist.ContactSearchFragment

class ManageGroupChannelContactsActivity : ContactSearchActivity<CreateChannelModuleHolder<ChannelDetailsFragment>>() {

    private val moduleHolder: CreateChannelModuleHolder<ChannelDetailsFragment> by inject()

    override fun createFragment(): ContactSearchFragment = ChannelDetailsFragment()

    /**
     * Returns the same injected instance on every call instead of building a new holder.
     */
    override fun createModuleHolder(): CreateChannelModuleHolder<ChannelDetailsFragment> {
        return moduleHolder
    }
}
