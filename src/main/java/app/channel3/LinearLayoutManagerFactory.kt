package app.channel3

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A horizontal layout in normal order, built on the Activity's context.
 */
val LinearLayoutManagerFactory = {  scope: jk.b_2, _: gk.a_2 ->
  val ctx = scope.c(Activity::class, null, null) as Context
  LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
}
