package adapter

import androidx.recyclerview.widget.DiffUtil

/** A list's differ for items that are equal when they show the same thing. */
open class DiffItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
