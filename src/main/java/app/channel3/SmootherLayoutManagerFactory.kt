package app.channel3

import android.app.Activity
import android.content.Context
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

/**
 * The second lambda parameter is unused, and the result must cast to Context.
 */
val SmootherLayoutManagerFactory = {  scope: jk.b_2, _: gk.a_2 ->
    SmootherScrollingLinearLayoutManager(
      scope.c(Activity::class, null, null) as Context,
      0,
      true,
      0,
      true,
      10
    )
}
