package app.util

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.channel.TextCallback
import app.contactlist.ContactSearchFragment
import app.contactlist.ContactsListUi
import app.extensions.inflateView
import share.ShareFragment
import extensions.hideKeyboard as hideSoftKeyboard
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/** View helpers that Java callers reach as statics. */
object ActivityScopes {

    /** Dates as the server writes them. */
    @JvmField
    val DATE_FORMATTER: DateTimeFormatter = ISODateTimeFormat.dateTime()

    @JvmStatic
    fun hideKeyboard(view: View) = view.hideSoftKeyboard()

    /** Builds a contact list's views for [owner], its fragment. */
    @JvmStatic
    fun <T : ContactSearchFragment> createView(ui: ContactsListUi<T>, owner: T): View = ui.inflateView(owner)

    /** Makes the text's web addresses links to [linkHandler]; a tap elsewhere on the text taps [root]. */
    @JvmStatic
    fun linkify(view: TextView, linkHandler: TextCallback, fragment: Fragment, root: View) =
        view.bindLinkifiedText(linkHandler, fragment, TextCallback { root.performClick() })

    /** Shares the text (a post's link) to one of the user's chats. */
    @JvmStatic
    fun share(context: Context, text: String) = ShareFragment.open((context as FragmentActivity).supportFragmentManager, text)
}
