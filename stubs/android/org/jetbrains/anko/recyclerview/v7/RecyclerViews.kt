// Stand-in for Anko 0.10.8's recyclerview-v7 builder (org.jetbrains.anko.recyclerview.v7; not
// served, and built on android.support): the AndroidX RecyclerView.
package org.jetbrains.anko.recyclerview.v7

import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.recyclerView(init: RecyclerView.() -> Unit = {}): RecyclerView = ankoView(::RecyclerView, 0, init)
