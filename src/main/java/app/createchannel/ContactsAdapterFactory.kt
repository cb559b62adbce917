/*
 * Builds the contact list adapter for the create-channel screen from a Koin scope: the scoped
 * CreateChannelContactsFragment handles clicks, the scope's Fragment supplies its host activity,
 * and the scope's ImageLoader is passed along.
 */
package app.createchannel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.contactlist.ContactClickListener
import app.image.ImageLoader

import com.quaranix.messenger.android.feature.contactlist.ContactsAdapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContactsAdapterFactory : (Scope, ParametersHolder) -> ContactsAdapter {

  override fun invoke(scope: Scope, parameters: ParametersHolder): ContactsAdapter {
    val clickListener: ContactClickListener = scope.get<CreateChannelContactsFragment>()

    val fragment: Fragment = scope.get()
    // requireActivity throws if the fragment is not attached, so the adapter must be requested
    // only while it is.
    val activity: FragmentActivity = fragment.requireActivity()

    val imageLoader: ImageLoader = scope.get()

    return ContactsAdapter(clickListener, activity, imageLoader)
  }
}
