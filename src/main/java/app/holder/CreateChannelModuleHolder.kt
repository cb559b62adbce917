package app.holder

import app.createchannel.CreateChannelContactsFragment

/** The new chat's module holder. */
typealias CreateChannelModuleHolder = contactsearch.CreateChannelModuleHolder<CreateChannelContactsFragment>
