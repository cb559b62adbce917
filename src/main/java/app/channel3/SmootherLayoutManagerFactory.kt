/*
 * Koin factory lambda that builds a SmootherScrollingLinearLayoutManager. The Activity, cast to
 * Context, is its only argument taken from the scope, and the rest are fixed literals.
 */
package app.channel3

import android.app.Activity
import android.content.Context
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SmootherLayoutManagerFactory = {  scope: Scope, _: ParametersHolder ->
    SmootherScrollingLinearLayoutManager(
      scope.get(Activity::class, null, null) as Context,
      0,
      true,
      0,
      true,
      10
    )
}
