/*
 * Adds a view to a ViewManager parent and reads that parent's Context, accepting only ViewGroup
 * and AnkoContext parents. It also wraps a Context in a theme only when one is actually needed.
 */
package anko.view.builder

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.AnkoException

/**
 * Only ViewGroup and AnkoContext parents are accepted. Any other ViewManager throws AnkoException, and
 * contextOf follows the same rule.
 */
fun <T: View> addTo(manager: ViewManager, view: T) = when (manager) {
    is ViewGroup -> manager.addView(view)
    is AnkoContext<*> -> manager.addView(view, null)
    else -> throw AnkoException("$manager is the wrong parent")
}

fun contextOf(manager: ViewManager): Context = when (manager) {
    is ViewGroup -> manager.context
    is AnkoContext<*> -> manager.ctx
    else -> throw AnkoException("$manager is the wrong parent")
}

/**
 * A themeResId of 0, or a ThemedContext already built with the same id, returns ctx itself. Any
 * other id wraps ctx in a new ThemedContext, so repeating one theme adds no extra layer.
 */
fun wrapContext(ctx: Context, themeResId: Int) = if (themeResId == 0 || ctx is ThemedContext && ctx.themeResId == themeResId) ctx else ThemedContext(ctx, themeResId)

class ThemedContext(context: Context, themeResId: Int) : ContextThemeWrapper(context, themeResId)
