// Stand-in for Anko 0.10.8's custom view builder (org.jetbrains.anko.custom; not served): makes the
// view in the parent's (optionally themed) context, runs its init and adds it to the parent, through
// anko.view.builder (Anko's internals under the project's names).
package org.jetbrains.anko.custom

import android.content.Context
import android.view.View
import android.view.ViewManager
import anko.view.builder.addTo
import anko.view.builder.contextOf
import anko.view.builder.wrapContext

inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T {
    val view = factory(wrapContext(contextOf(this), theme))
    view.init()
    addTo(this, view)
    return view
}
