package app.extensions

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.contactlist.ContactSearchFragment
import app.contactlist.ContactsListUi
import org.jetbrains.anko.AnkoContext

/** Runs [block] on this list once its running item animations have ended, or now when none run. */
fun RecyclerView.onAnimationFinished(block: RecyclerView.() -> Unit) {
    val animator = itemAnimator
    if (animator == null) block() else animator.isRunning { block() }
}

/** Builds this contact list's views for [owner], its fragment. */
fun <T : ContactSearchFragment> ContactsListUi<T>.inflateView(owner: T): View = createView(AnkoContext.create(owner.requireContext(), owner))

/** The typeface of the app's plain texts. */
fun defaultTypeface(): Typeface = Typeface.DEFAULT

/** The background of a tappable row. */
fun itemBackgroundRes(): Int = android.R.drawable.list_selector_background
