/*
 * Gives each activity its own Koin scope, qualified by its class and built lazily on first use.
 * The scope is logged in onCreate when logging is true and closed in onDestroy before the
 * superclass runs.
 */
package scope.android

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.util.cache.ClassNameCache
import base.BaseActivity
import org.koin.core.qualifier.TypeQualifier
import koin.scope.KoinComponent
import org.koin.core.scope.Scope

abstract class ScopeActivity(@LayoutRes layoutId:Int=0, private val logging:Boolean=true) : BaseActivity(layoutId),
    KoinComponent {

    override val scope: Scope by lazy {
        // Adding the identity hash to the class name keeps two live instances of one class from
        // sharing a scope id.
        getKoin()
            .createScope(
            "${ClassNameCache.getClassName(this::class)}@${System.identityHashCode(this)}",
                TypeQualifier(this::class),
                this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (logging) {
            getKoin().logger.info("Open Activity Scope: $scope")
        }
    }

    override fun onDestroy() {
        // If nothing read scope before, this read creates it, so there is always a scope to close.
        scope.close()
        super.onDestroy()
    }
}
