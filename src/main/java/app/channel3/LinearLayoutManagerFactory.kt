/*
 * Koin factory lambda producing a horizontal, non-reversed LinearLayoutManager that uses the
 * scope's Activity as its context.
 */
package app.channel3

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LinearLayoutManagerFactory = {  scope: Scope, _: ParametersHolder ->
  val ctx = scope.get(Activity::class, null, null) as Context
  LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
}
