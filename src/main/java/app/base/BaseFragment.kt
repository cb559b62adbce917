package app.base

import androidx.annotation.LayoutRes
import com.quaranix.messenger.android.feature.Navigator
import org.koin.android.ext.android.get
import scope.android.ScopeFragment

/**
 * Base of the app's fragments: the content layout and a Koin scope linked to the activity's.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int = 0) : ScopeFragment(layoutId) {
    val navigator by lazy { Navigator(requireActivity(), get()) }
}
