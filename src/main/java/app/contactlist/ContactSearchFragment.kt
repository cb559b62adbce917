/*
 * Base fragment for a searchable contact list. It injects the search and sync view models, a
 * layout manager and a sticky header decoration, pushes search results into the adapter, and shows
 * or hides the toolbar spinner from both search loading and contact sync. Opening search plays a
 * circular reveal on the search bar, shows the keyboard and subscribes to debounced typed text;
 * clearing collapses the toolbar and resets the term. Whether search is open is saved under
 * "key_search_active" and reopened after the view is recreated.
 */
package app.contactlist

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.ViewAnimationUtils
import app.base.BaseFragment
import app.extensions.onAnimationFinished
import app.feature.callbacks.ResultCallback
import app.keyboard.ShowKeyboardRunnable
import app.model.ContactMessage
import search.SearchStartListener
import app.sync.ModelSyncer
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.google.android.material.appbar.AppBarLayout
import databinding.ContactBinding
import observers.ObserverCallback
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import java.util.concurrent.TimeUnit

abstract class ContactSearchFragment : BaseFragment(), ContactClickListener {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    abstract val contactsAdapter: BaseContactsAdapter<ContactMessage, *>
    lateinit var searchMenuItem: MenuItem

    private val layoutManager: LinearLayoutManager by inject { parametersOf(this) }
    /**
     * Koin's inject is lazy, so the subclass's isAnimationEnabled value is read when the view
     * model is first used in onCreate, and it cannot change afterwards.
     */
    val searchViewModel: ContactSearchViewModel by inject {
        parametersOf(isAnimationEnabled)
    }
    val contactListViewModel: ModelSyncer by inject()

    /**
     * Created on first use in onViewCreated, so contactsAdapter must already be available by then.
     */
    private val headerDecoration: ContactsHeaderDecoration by inject {
        parametersOf(
            contactsAdapter,
            this
        )
    }

    private val mainScheduler: Scheduler by inject(named("MainScheduler"))
    abstract val contactListLayout: ContactsListUi<*>

    open val isAnimationEnabled: Boolean = true

    private val disposables = CompositeDisposable()
    /**
     * The spinner shows whenever search is loading, and also when sync is running but search
     * loading is still unknown. For example, syncing true with isLoading null shows it, while
     * syncing false with isLoading null hides it.
     */
    private val searchActive: Observer<Boolean> = object : Observer<Boolean> {
        override fun onChanged(syncing: Boolean?) {
            if (syncing == true) {
                when (searchViewModel.isLoading.value) {
                    null -> contactListLayout.toolbar.showLoading()
                    true -> contactListLayout.toolbar.showLoading()
                    else -> contactListLayout.toolbar.hideLoading()
                }
            } else {
                when (searchViewModel.isLoading.value) {
                    null -> contactListLayout.toolbar.hideLoading()
                    true -> contactListLayout.toolbar.showLoading()
                    else -> contactListLayout.toolbar.hideLoading()
                }
            }
        }
    }


    /** The list's row for creating a group channel; no group channel screen is in the app yet. */
    open fun onCreateChannelClicked() {}

    fun clearSearch() {
        contactListLayout.toolbar.collapse()
        searchViewModel.setSearchTerm("")

        // The scroll waits until the list's animations finish, and runs only if the adapter has
        // items.
        contactListLayout.recyclerView.onAnimationFinished {
            if (contactsAdapter.itemCount > 0) {
                scrollToPosition(0)
            }
        }
    }

    @SuppressLint("RxJava2SubscribeMissingOnError")
    open fun openSearch() {
        // getLocationOnScreen fills this array with screen x and y. With x 900 and an action view
        // 96 wide, cx becomes 948, and cy is the view's top edge.
        val pos = IntArray(2)
        searchMenuItem.actionView.getLocationOnScreen(pos)

        contactListLayout.toolbar.apply {
            // reveal the search bar from the center of the search menu item
            val cx = pos[0] + searchMenuItem.actionView.width / 2
            val cy = pos[1]

            // Called before the toolbar's scroll flags are replaced with NO_SCROLL, so it runs
            // while the old flags are still in place.
            captureScrollFlags()
            try {
                layoutParams = (this.layoutParams as? AppBarLayout.LayoutParams)?.apply {
                    scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                }
            } catch (ex: ClassCastException) {
                // ignore this toolbar misconfig warning
            }

            revealX = cx
            revealY = cy
            // The circle grows from radius 0 to the toolbar's width, starting at cx, cy.
            val animator: Animator = ViewAnimationUtils.createCircularReveal(
                findViewById<Toolbar>(R.id.searchToolbarSearch),
                cx,
                cy,
                0f,
                width.toFloat()
            )
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.duration = 100L
            animator.addListener(SearchStartListener(this))
            // The search bar is made visible before the animation starts.
            findViewById<Toolbar>(R.id.searchToolbarSearch).visibility = View.VISIBLE
            animator.start()
        }

        val searchEditText = contactListLayout.toolbar.findViewById<EditText>(R.id.searchEditTextSearch)
        // post delays the keyboard request until the edit text has been through the UI thread's
        // queue.
        searchEditText.post(ShowKeyboardRunnable(searchEditText))
        // Each call adds a new subscription that pushes typed text to the view model on the main
        // scheduler. The previous one is disposed first, the last in onDestroy.
        disposables.clear()
        // Debounce waits for 300 ms of no typing, so typing "abc" quickly sends only "abc". RxJava
        // emits debounced items on its computation scheduler, so observeOn moves the callback back
        // to the main scheduler.
        disposables += contactListLayout.toolbar.charSequenceObservable.hide()
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(mainScheduler)
            .subscribe(ResultCallback(this)::accept)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each time the fragment is created, the term is reset and a sync starts before the
        // observers are attached.
        searchViewModel.setSearchTerm("")
        searchViewModel.syncContacts()
        // Each result list fully replaces the adapter's contents, passed in as a mutable copy.
        searchViewModel.searchResults.observe(this, Observer {
            contactsAdapter.swapAll(it.toMutableList())
        })
        // Once the sync state is known, it alone decides the spinner. Only when the sync state is
        // null does the search loading flag decide.
        searchViewModel.isLoading.observe(this, Observer {
            when (contactListViewModel.syncing.value) {
                null -> if (it) {
                    contactListLayout.toolbar.showLoading()
                } else {
                    contactListLayout.toolbar.hideLoading()
                }
                true -> {
                    contactListLayout.toolbar.showLoading()
                }
                else -> {
                    contactListLayout.toolbar.hideLoading()
                }
            }
        })

        // Any reported error hides the spinner, whatever the sync or loading state.
        searchViewModel.viewModelErrorHandler.errors.observe(this, Observer {
            contactListLayout.toolbar.hideLoading()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one read in onViewCreated.
        outState.putBoolean(
            "key_search_active",
            contactListLayout.toolbar.searchState
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contactListLayout.recyclerView.layoutManager = layoutManager
        contactListLayout.recyclerView.addItemDecoration(headerDecoration)
        // A pull on the list runs the contact sync again; its spinner follows the sync.
        ContactBinding(view).let { binding ->
            binding.swipeRefreshLayout.setOnRefreshListener { searchViewModel.syncContacts() }
            searchViewModel.isLoading.observe(viewLifecycleOwner, ObserverCallback(binding))
        }

        savedInstanceState?.apply {
            if (getBoolean("key_search_active")) {
                // Posted so it runs after the view is set up. searchMenuItem must be initialised
                // by then, or the lateinit access throws.
                view.post { openSearch() }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The observer is added in onStart and removed in onStop, so it is registered only once
        // per started period.
        contactListViewModel.syncing.observe(this, searchActive)
    }

    override fun onStop() {
        super.onStop()
        contactListViewModel.syncing.removeObserver(searchActive)
    }

    /**
     * Closes the search when it is open.
     *
     * @return true when the event was handled
     */
    override fun onBackPressed(): Boolean {
        // Back is handled only while search is open. Otherwise false lets the host handle it.
        return if (contactListLayout.toolbar.searchState) {
            clearSearch()
            true
        } else {
            false
        }
    }

    /**
     * Scrolls the contact list back to its first item, if there is one.
     */
    override fun scrollToTop() {
        // The check keeps an empty list from being scrolled.
        if (contactsAdapter.itemCount > 0) {
            contactListLayout.recyclerView.scrollToPosition(0)
        }
    }

}
