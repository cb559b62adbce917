package com.quaranix.messenger.android.util

import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A paged list's adapter whose rows live as long as their lifecycle owner. */
abstract class BasePagedListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
    lifecycleOwner: LifecycleOwner
) : PagedListAdapter<T, VH>(diffCallback)
