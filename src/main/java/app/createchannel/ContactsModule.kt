/*
 * Declares the Koin definitions for a CreateChannelContactsFragment scope: the view model from
 * CreateChannelViewModelFactory, a named contacts adapter and a loading dialog.
 */
package app.createchannel

import app.chat.message.ContactMessage

import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object ContactsModule {
  val module: Module = module {
    scope<CreateChannelContactsFragment> {
      viewModel(definition = CreateChannelViewModelFactory)

      // A second declaration of the same scope, made from inside the first one
      this@module.scope<CreateChannelContactsFragment> {
        // The qualifier must match the name the fragment passes to scope.get, or that lookup finds
        // no definition.
        scoped<BaseContactsAdapter<ContactMessage, *>>(
          named("CreateChannelContactsAdapter"),
          definition = ContactsAdapterFactory
        )
        scoped(definition = LoadingDialogFactory)
      }
    }
  }
}
