package app.base

import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import com.quaranix.messenger.android.feature.Navigator
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.get
import scope.android.ScopeFragment
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's fragments: the content layout and a Koin scope linked to the activity's.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int = 0) : ScopeFragment(layoutId), CoroutineScope {
    /** Coroutines launched on the fragment end with its lifecycle. */
    override val coroutineContext: CoroutineContext get() = lifecycleScope.coroutineContext

    val navigator by lazy { Navigator(requireActivity(), get()) }

    val linkOpener by lazy { LinkOpener(navigator) }

    /** Handles back, returning true when it did; the host asks its fragment first. */
    open fun onBackPressed(): Boolean = false

    open fun scrollToTop() {}
}
