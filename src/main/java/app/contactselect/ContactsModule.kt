package app.contactselect

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel2.ChannelsRepository
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectableContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import contactlist.ContactListCallbacks
import contacts.Contact
import contactsource.ContactSource
import itemviews.ItemViewHelper
import contacts.key.ContactKey
import contacts.key.StringKey
import contacts.key.TypeKey
import io.reactivex.Scheduler
import selection.SelectedItems

// Definitions scoped to the group contacts fragment
val contactsModule: fk.a_2 = d9.a_2.e(false, false, { module: d9.ModuleDeclarations ->
    val scopeQualifier = TypeKey(BaseGroupContactsFragment::class)
    // Every definition below is keyed by scopeDsl.n, so it resolves only inside this fragment
    // scope.
    val scopeDsl = androidx.appcompat.widget.v_2(scopeQualifier, module.f)

    val viewModelDefinition = ck.a_2(
        scopeDsl.n as ContactKey,
        ContactSelectionViewModel::class,
        null,
        { scope: jk.b_2, _: gk.a_2 ->
            val initialContacts = scope.c(List::class, null, null) as List<Contact>
            val channelsRepository = scope.c(ChannelsRepository::class, null, null) as ChannelsRepository
            val selectedContactsFactory =
                scope.c(ContactsPagedListProvider::class, null, null) as ContactsPagedListProvider
            ContactSelectionViewModel(initialContacts, selectedContactsFactory, channelsRepository)
        },
        ck.c_2.Factory,
        emptyList(),
        ck.d_2(false, false, false, 4),
        null,
        128
    )
    // The layout manager below is registered under this qualifier, so a lookup must pass it to get
    // that instance.
    val layoutManagerQualifier: StringKey = s3.a5_2.a(
        scopeDsl.o as HashSet<*>,
        viewModelDefinition,
        viewModelDefinition,
        "SelectedContactsLayoutManager"
    )
    val singleKind = ck.c_2.Single

    val layoutManagerDefinition = ck.a_2(
        scopeDsl.n as ContactKey,
        LinearLayoutManager::class,
        layoutManagerQualifier,
        { scope: jk.b_2, _: gk.a_2 ->
            val context =
                (scope.c(BaseGroupContactsFragment::class, null, null) as BaseGroupContactsFragment).requireContext()
            // Horizontal orientation. requireContext throws if the fragment is not attached when
            // this is first resolved.
            SmootherScrollingLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL)
        },
        singleKind,
        emptyList(),
        ck.d_2(false, false, false, 4),
        null,
        128
    )
    // The view model definition is not passed here. It goes to s3.a5_2.a above instead.
    com.squareup.moshi.s_2.d(scopeDsl.o as HashSet<*>, layoutManagerDefinition)

    val selectedAdapterDefinition = ck.a_2(
        scopeDsl.n as ContactKey,
        SelectedContactsAdapter::class,
        null,
        { scope: jk.b_2, _: gk.a_2 ->
            (scope.c(BaseGroupContactsFragment::class, null, null) as BaseGroupContactsFragment).let {
                // viewLifecycleOwner throws while the fragment has no view, so this adapter can
                // only be resolved after the view exists.
                SelectedContactsAdapter(
                    it.viewLifecycleOwner,
                    it,
                    scope.c(ItemViewHelper::class, null, null) as ItemViewHelper
                )
            }
        },
        singleKind,
        emptyList(),
        ck.d_2(false, false, false, 4),
        null,
        128
    )
    com.squareup.moshi.s_2.d(scopeDsl.o as HashSet<*>, selectedAdapterDefinition)

    val pagedListProviderDefinition = ck.a_2(
        scopeDsl.n as ContactKey,
        ContactsPagedListProvider::class,
        null,
        { scope: jk.b_2, _: gk.a_2 ->
            ContactsPagedListProvider(
                scope.c(ContactSource::class, null, null) as ContactSource,
                scope.c(Scheduler::class, dj.i_2.b("MainScheduler"), null) as Scheduler,
                scope.c(Scheduler::class, dj.i_2.b("DbScheduler"), null) as Scheduler
            )
        },
        singleKind,
        emptyList(),
        ck.d_2(false, false, false, 4),
        null,
        128
    )
    com.squareup.moshi.s_2.d(scopeDsl.o as HashSet<*>, pagedListProviderDefinition)

    val selectableAdapterDefinition = ck.a_2(
        scopeDsl.n as ContactKey,
        SelectableContactsAdapter::class,
        null,
        { scope: jk.b_2, _: gk.a_2 ->
            val selectedItems = scope.c(SelectedItems::class, null, null) as SelectedItems<Contact>
            val lifecycleOwner = (scope.c(Fragment::class, null, null) as Fragment).viewLifecycleOwner
            val itemViewHelper = scope.c(ItemViewHelper::class, null, null) as ItemViewHelper
            val fragment = scope.c(BaseGroupContactsFragment::class, null, null) as BaseGroupContactsFragment
            SelectableContactsAdapter(selectedItems, fragment, lifecycleOwner, itemViewHelper)
        },
        singleKind,
        emptyList(),
        ck.d_2(false, false, false, 4),
        null,
        128
    )
    com.squareup.moshi.s_2.d(scopeDsl.o as HashSet<*>, selectableAdapterDefinition)

    // Contacts handed over by the starting activity
    val initialContactsDefinition = ck.a_2(
        scopeDsl.n as ContactKey,
        List::class,
        null,
        { scope: jk.b_2, _: gk.a_2 ->
            (scope.c(Fragment::class, null, null) as Fragment).requireActivity().intent
                .getParcelableArrayListExtra<Contact>("contacts") ?: emptyList<Contact>()
        },
        singleKind,
        emptyList(),
        ck.d_2(false, false, false, 4),
        null,
        128
    )
    // A missing "contacts" extra yields an empty list, so the selection then starts with nothing
    // selected.
    com.squareup.moshi.s_2.d(scopeDsl.o as HashSet<*>, initialContactsDefinition)

    // BaseContactsAdapter is served by a SelectableContactsAdapter. The fragment must implement
    // ContactListCallbacks or the cast fails.
    val contactsAdapterDefinition = ck.a_2(
        scopeDsl.n as ContactKey,
        BaseContactsAdapter::class,
        null,
        { scope: jk.b_2, _: gk.a_2 ->
            SelectableContactsAdapter(
                scope.c(SelectedItems::class, null, null) as SelectedItems<Contact>,
                scope.c(BaseGroupContactsFragment::class, null, null) as ContactListCallbacks,
                (scope.c(BaseGroupContactsFragment::class, null, null) as BaseGroupContactsFragment).viewLifecycleOwner,
                scope.c(ItemViewHelper::class, null, null) as ItemViewHelper
            )
        },
        singleKind,
        emptyList(),
        ck.d_2(false, false, false, 4),
        null,
        128
    )
    com.squareup.moshi.s_2.d(scopeDsl.o as HashSet<*>, contactsAdapterDefinition)

    // The selection is shared through the fragment's view model
    val selectedItemsDefinition = ck.a_2(
        scopeDsl.n as ContactKey,
        SelectedItems::class,
        null,
        { scope: jk.b_2, _: gk.a_2 ->
            (ba.g_2.l(scope, null, null, {
                // The view model comes from the fragment's viewModelStore. Every SelectedItems
                // lookup therefore returns the selection of the model held there, not a new one.
                val store =
                    (scope.c(BaseGroupContactsFragment::class, null, null) as BaseGroupContactsFragment).viewModelStore
                wj.a_2(store, null)
            }, ContactSelectionViewModel::class, null) as ContactSelectionViewModel).selectedContacts
        },
        singleKind,
        emptyList(),
        ck.d_2(false, false, false, 4),
        null,
        128
    )
    com.squareup.moshi.s_2.d(scopeDsl.o as HashSet<*>, selectedItemsDefinition)

    module.e.add(scopeQualifier)
}, 3)
