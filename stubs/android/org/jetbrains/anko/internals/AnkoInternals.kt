// Stand-in for Anko 0.10.8's AnkoInternals (org.jetbrains.anko.internals, anko-commons; not served):
// the parent's context, a context wrapped in a theme, and adding a view to its parent, through
// anko.view.builder (the same internals under the project's names).
package org.jetbrains.anko.internals

import android.content.Context
import android.view.View
import android.view.ViewManager
import anko.view.builder.addTo
import anko.view.builder.contextOf
import anko.view.builder.wrapContext

object AnkoInternals {
    fun getContext(manager: ViewManager): Context = contextOf(manager)

    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context = wrapContext(ctx, theme)

    fun <T : View> addView(manager: ViewManager, view: T) = addTo(manager, view)
}
