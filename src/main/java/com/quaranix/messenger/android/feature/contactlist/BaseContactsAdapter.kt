package com.quaranix.messenger.android.feature.contactlist

import androidx.recyclerview.widget.RecyclerView

/** A list adapter over contact rows that are swapped in whole. */
abstract class BaseContactsAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var items: List<T>? = null
        private set

    fun swapAll(items: MutableList<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
