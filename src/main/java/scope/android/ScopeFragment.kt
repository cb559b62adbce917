/*
 * Builds a Koin scope for each fragment on first read of scope, keyed by getScopeId and qualified
 * by the fragment class. When the host is a ScopeActivity, the new scope is linked to the
 * activity's scope, so lookups can also reach that scope's definitions. onViewCreated logs the
 * scope when logging is true, which also forces it to be created. onDestroy closes it.
 */
package scope.android

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.component.getScopeId
import koin.scope.KoinComponent
import org.koin.core.scope.Scope

/**
 * A [Fragment] that has its own Koin scope, closed in [onDestroy].
 *
 * If the hosting activity is a [ScopeActivity], its scope will be linked as well.
 */
abstract class ScopeFragment(@LayoutRes layoutId:Int=0, private val logging:Boolean=true) : Fragment(layoutId), KoinComponent {

    override val scope: Scope by lazy {
        getKoin()
            .createScope(
                getScopeId(),
                TypeQualifier(this::class),
                this
            )
            .also { newScope ->
                val activity = activity ?: return@also
                // If scope is first read before the fragment is attached, activity is null and no
                // link is made. Because the value is lazy, it is never linked later.
                if (activity is ScopeActivity) {
                    val scopes = arrayOf(activity.scope)
                    // A root scope cannot take links, so this throws IllegalStateException instead
                    // of linking.
                    if (newScope.isRoot) {
                        throw IllegalStateException("Can't add scope link to a root scope")
                    }
                    newScope.linkTo(*scopes)
                }
            }
    }

    override fun onDestroy() {
        // Reading scope here creates it if it was never used, then closes it.
        scope.close()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (logging) {
            getKoin().logger.info("Open Fragment Scope: $scope")
        }
    }
}
