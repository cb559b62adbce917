package com.quaranix.messenger.android.feature.createchannel.group

import app.contactlist.ContactSearchFragment
import contactsearch.ContactSearchActivity
import contactsearch.CreateChannelModuleHolder

/** The new group chat: a contact search whose tapped contacts become the group's members. */
class CreateGroupChannelActivity : ContactSearchActivity<CreateChannelModuleHolder<CreateGroupChannelFragment>>() {

    override fun createFragment(): ContactSearchFragment = CreateGroupChannelFragment()

    override fun createModuleHolder() = CreateChannelModuleHolder<CreateGroupChannelFragment>()
}
