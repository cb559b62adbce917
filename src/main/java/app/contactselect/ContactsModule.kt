/*
 * Declares the Koin definitions for the scope keyed by TypeKey(BaseGroupContactsFragment::class).
 * Each definition is built by hand as a BeanDefinition and added to that scope's set, and the
 * qualifier is then registered on the module. Data flows from the contacts in the activity's
 * intent into ContactSelectionViewModel, whose selectedContacts becomes the shared SelectedItems
 * behind both list adapters and the paged-list provider. Most definitions are scope singletons, so
 * each fragment scope builds them once.
 */
package app.contactselect

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel2.ChannelsRepository
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectableContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import app.contactlist.ContactClickListener
import contacts.Contact
import app.error.ErrorHandler
import app.image.ImageLoader
import contacts.key.ContactKey
import contacts.key.StringKey
import contacts.key.TypeKey
import koin.dsl.BeanDefinition
import koin.dsl.ModuleDeclarations
import koin.dsl.Options
import koin.dsl.ScopeDSL
import koin.dsl.addDefinition
import koin.dsl.module
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import io.reactivex.Scheduler
import selection.SelectedItems

// Definitions scoped to the group contacts fragment
val contactsModule: Module = module(false, false, { module: ModuleDeclarations ->
    val scopeQualifier = TypeKey(BaseGroupContactsFragment::class)
    // Every definition below is keyed by scopeDsl.scopeQualifier, so it resolves only inside this
    // fragment scope.
    val scopeDsl = ScopeDSL(scopeQualifier, module.definitions)

    // Kind.Factory builds a new view model on every resolution. Its initial contacts, repository
    // and paged-list provider all come from this same scope.
    val viewModelDefinition = BeanDefinition(
        scopeDsl.scopeQualifier as ContactKey,
        ContactSelectionViewModel::class,
        null,
        { scope: Scope, _: ParametersHolder ->
            val initialContacts = scope.get(List::class, null, null) as List<Contact>
            val channelsRepository = scope.get(ChannelsRepository::class, null, null) as ChannelsRepository
            val selectedContactsFactory =
                scope.get(ContactsPagedListProvider::class, null, null) as ContactsPagedListProvider
            ContactSelectionViewModel(initialContacts, selectedContactsFactory, channelsRepository)
        },
        Kind.Factory,
        emptyList(),
        Options(false, false, false, 4),
        null,
        128
    )
    // The StringKey returned here becomes the qualifier of the layout manager definition below, so
    // that manager resolves only when requested with this key.
    val layoutManagerQualifier: StringKey = addViewModelDefinition(
        scopeDsl.definitions as HashSet<*>,
        viewModelDefinition,
        viewModelDefinition,
        "SelectedContactsLayoutManager"
    )
    // A singleton inside a scoped definition means one instance per fragment scope, created on
    // first request.
    val singleKind = Kind.Singleton

    val layoutManagerDefinition = BeanDefinition(
        scopeDsl.scopeQualifier as ContactKey,
        LinearLayoutManager::class,
        layoutManagerQualifier,
        { scope: Scope, _: ParametersHolder ->
            val context =
                (scope.get(BaseGroupContactsFragment::class, null, null) as BaseGroupContactsFragment).requireContext()
            // requireContext throws while the fragment is detached, so this manager can only be
            // resolved while the fragment is attached. It lays out the selected chips
            // horizontally.
            SmootherScrollingLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL)
        },
        singleKind,
        emptyList(),
        Options(false, false, false, 4),
        null,
        128
    )
    // The view model definition is not passed here. It goes to addViewModelDefinition above instead.
    addDefinition(scopeDsl.definitions as HashSet<*>, layoutManagerDefinition)

    val selectedAdapterDefinition = BeanDefinition(
        scopeDsl.scopeQualifier as ContactKey,
        SelectedContactsAdapter::class,
        null,
        { scope: Scope, _: ParametersHolder ->
            (scope.get(BaseGroupContactsFragment::class, null, null) as BaseGroupContactsFragment).let {
                // Because the definition is a scope singleton, the viewLifecycleOwner captured
                // here is the one current at first resolution. That property throws if no view
                // exists yet.
                SelectedContactsAdapter(
                    it.viewLifecycleOwner,
                    it,
                    scope.get(ImageLoader::class, null, null) as ImageLoader
                )
            }
        },
        singleKind,
        emptyList(),
        Options(false, false, false, 4),
        null,
        128
    )
    addDefinition(scopeDsl.definitions as HashSet<*>, selectedAdapterDefinition)

    // The two schedulers are looked up by the names MainScheduler and DbScheduler, so definitions
    // with those names must be reachable from this scope or a linked one.
    val pagedListProviderDefinition = BeanDefinition(
        scopeDsl.scopeQualifier as ContactKey,
        ContactsPagedListProvider::class,
        null,
        { scope: Scope, _: ParametersHolder ->
            ContactsPagedListProvider(
                scope.get(ErrorHandler::class, null, null) as ErrorHandler,
                scope.get(Scheduler::class, named("MainScheduler"), null) as Scheduler,
                scope.get(Scheduler::class, named("DbScheduler"), null) as Scheduler
            )
        },
        singleKind,
        emptyList(),
        Options(false, false, false, 4),
        null,
        128
    )
    addDefinition(scopeDsl.definitions as HashSet<*>, pagedListProviderDefinition)

    val selectableAdapterDefinition = BeanDefinition(
        scopeDsl.scopeQualifier as ContactKey,
        SelectableContactsAdapter::class,
        null,
        { scope: Scope, _: ParametersHolder ->
            val selectedItems = scope.get(SelectedItems::class, null, null) as SelectedItems<Contact>
            // This definition and the BaseContactsAdapter one below each build their own
            // SelectableContactsAdapter. Both read the same SelectedItems, so selection state is
            // shared even though the adapters are distinct.
            val lifecycleOwner = (scope.get(Fragment::class, null, null) as Fragment).viewLifecycleOwner
            val imageLoader = scope.get(ImageLoader::class, null, null) as ImageLoader
            val fragment = scope.get(BaseGroupContactsFragment::class, null, null) as BaseGroupContactsFragment
            SelectableContactsAdapter(selectedItems, fragment, lifecycleOwner, imageLoader)
        },
        singleKind,
        emptyList(),
        Options(false, false, false, 4),
        null,
        128
    )
    addDefinition(scopeDsl.definitions as HashSet<*>, selectableAdapterDefinition)

    // Contacts handed over by the starting activity
    val initialContactsDefinition = BeanDefinition(
        scopeDsl.scopeQualifier as ContactKey,
        List::class,
        null,
        { scope: Scope, _: ParametersHolder ->
            (scope.get(Fragment::class, null, null) as Fragment).requireActivity().intent
                .getParcelableArrayListExtra<Contact>("contacts") ?: emptyList<Contact>()
        },
        singleKind,
        emptyList(),
        Options(false, false, false, 4),
        null,
        128
    )
    addDefinition(scopeDsl.definitions as HashSet<*>, initialContactsDefinition)

    // BaseContactsAdapter is served by a SelectableContactsAdapter. The fragment must implement
    // ContactClickListener or the cast fails.
    val contactsAdapterDefinition = BeanDefinition(
        scopeDsl.scopeQualifier as ContactKey,
        BaseContactsAdapter::class,
        null,
        { scope: Scope, _: ParametersHolder ->
            SelectableContactsAdapter(
                scope.get(SelectedItems::class, null, null) as SelectedItems<Contact>,
                scope.get(BaseGroupContactsFragment::class, null, null) as ContactClickListener,
                (scope.get(BaseGroupContactsFragment::class, null, null) as BaseGroupContactsFragment).viewLifecycleOwner,
                scope.get(ImageLoader::class, null, null) as ImageLoader
            )
        },
        singleKind,
        emptyList(),
        Options(false, false, false, 4),
        null,
        128
    )
    addDefinition(scopeDsl.definitions as HashSet<*>, contactsAdapterDefinition)

    // The selection is shared through the fragment's view model
    val selectedItemsDefinition = BeanDefinition(
        scopeDsl.scopeQualifier as ContactKey,
        SelectedItems::class,
        null,
        { scope: Scope, _: ParametersHolder ->
            (scope.getViewModel(null, null, {
                // getViewModel keeps the view model in the fragment's ViewModelStore. The factory
                // definition above therefore runs only when the store holds none yet, and every
                // lookup of SelectedItems returns that view model's selectedContacts.
                val store =
                    (scope.get(BaseGroupContactsFragment::class, null, null) as BaseGroupContactsFragment).viewModelStore
                ViewModelOwner(store, null)
            }, ContactSelectionViewModel::class, null) as ContactSelectionViewModel).selectedContacts
        },
        singleKind,
        emptyList(),
        Options(false, false, false, 4),
        null,
        128
    )
    addDefinition(scopeDsl.definitions as HashSet<*>, selectedItemsDefinition)

    // Registers the scope qualifier on the module, which lets the fragment's createScope call with
    // an equal TypeKey find these definitions.
    module.scopes.add(scopeQualifier)
}, 3)
