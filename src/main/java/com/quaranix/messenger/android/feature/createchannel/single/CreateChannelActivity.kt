package com.quaranix.messenger.android.feature.createchannel.single

import app.contactlist.ContactSearchFragment
import app.createchannel.CreateChannelContactsFragment
import app.holder.CreateChannelModuleHolder
import contactsearch.ContactSearchActivity

/** The new chat: a contact search whose tapped contact becomes a single channel. */
class CreateChannelActivity : ContactSearchActivity<CreateChannelModuleHolder>() {

    private val holder: CreateChannelModuleHolder by inject()

    override fun createFragment(): ContactSearchFragment = CreateChannelContactsFragment()

    override fun createModuleHolder(): CreateChannelModuleHolder = holder
}
