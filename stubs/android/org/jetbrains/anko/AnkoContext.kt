// Stand-in for Anko 0.10.8's AnkoContext and AnkoException (org.jetbrains.anko, anko-commons; not
// served): the owner and context a builder runs in, holding the one view it builds.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

class AnkoException(message: String = "") : RuntimeException(message)

interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) = throw UnsupportedOperationException()
    override fun removeView(view: View) = throw UnsupportedOperationException()

    companion object {
        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
            AnkoContextImpl(ctx, owner, setContentView)
    }
}

open class AnkoContextImpl<T>(override val ctx: Context, override val owner: T, private val setContentView: Boolean) : AnkoContext<T> {
    private var myView: View? = null

    override val view: View get() = myView ?: throw IllegalStateException("View was not set previously")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (myView != null) throw AnkoException("$this can't have more than one child")
        myView = view
        // The context is cast straight to Activity, so a ContextWrapper around one fails with
        // ClassCastException, unlike Anko, which unwraps base contexts to find the Activity.
        if (setContentView) (ctx as Activity).setContentView(view)
    }
}
