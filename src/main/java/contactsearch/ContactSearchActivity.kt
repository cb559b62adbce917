package contactsearch

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.contactlist.ContactSearchFragment
import com.quaranix.cariweb.engage.android.R
import scope.android.ScopeActivity

/** Holds what one contact search screen shares with its fragment of type [F]. */
class CreateChannelModuleHolder<F : Fragment>

/**
 * A screen that shows one contact search fragment; back closes the fragment's search first.
 */
abstract class ContactSearchActivity<H : Any> : ScopeActivity() {

    lateinit var createdModuleHolder: H
        private set

    abstract fun createFragment(): ContactSearchFragment

    abstract fun createModuleHolder(): H

    /** A value of this screen's Koin scope, resolved on first use. */
    inline fun <reified T : Any> inject(): Lazy<T> = lazy { scope.get<T>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.contact_search_container })
        createdModuleHolder = createModuleHolder()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.contact_search_container, createFragment()).commitNow()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.contact_search_container) as? ContactSearchFragment
        if (fragment?.onBackPressed() != true) super.onBackPressed()
    }
}
