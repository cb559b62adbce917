/*
 * A paged list adapter that turns CommunityItem entries into rows of one layout and binds each row
 * by handing the item straight to its CommunityViewHolder. Each holder is built once with the
 * shared image loader, community type and translations provider. Its six clickable views each get
 * a CommunityActionClickListener carrying the holder, this adapter and an integer code from 0 to
 * 5. The public itemClickedHandler is the handler given at construction.
 */
package com.quaranix.messenger.android.feature.communities

import adapter.DiffItemCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.util.BasePagedListAdapter
import community.CommunityActionClickListener
import community.CommunityItem
import community.CommunityItemClickHandler
import community.CommunityViewHolder
import databinding.ItemCommunityBinding
import image.ImageLoader
import app.repository.LiveDataProvider
import views.setDebouncedOnClickListener

class CommunitiesAdapter(
    private val lifecycleOwner: LifecycleOwner,
    val itemClickedHandler: CommunityItemClickHandler,
    private val imageLoader: ImageLoader,
    private val communityLocalType: CommunityLocalType,
    private val translationsRepository: LiveDataProvider,
) : BasePagedListAdapter<CommunityItem, CommunityViewHolder>(
    DiffCallback,
    lifecycleOwner
) {

    init {
        // Stable ids make the list use getItemId below to match rows across updates.
        setHasStableIds(true)
    }

    /**
     * The id is the hash of uniqueItem's id widened to Long. A position with no loaded item, or
     * with a null id, yields 0.
     */
    override fun getItemId(position: Int) = getItem(position)?.uniqueItem?.id?.hashCode()?.toLong() ?: 0L

    override fun onBindViewHolder(holder: CommunityViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemCommunityBinding.inflate(layoutInflater, parent, false)
        // Gives the binding a lifecycle owner, so LiveData used in the layout's expressions
        // updates while that owner is active.
        binding.setLifecycleOwner(lifecycleOwner)
        return CommunityViewHolder(
            binding,
            imageLoader,
            communityLocalType,
            translationsRepository
        ).also {
            // Set click listeners
            binding.root.setDebouncedOnClickListener(CommunityActionClickListener(it, this, 0))
            // Codes 0 to 5 tell the shared listener class which view was tapped: 0 is the whole
            // row, which has a debounced listener, and 1 to 5 are the buttons.
            binding.buttonJoinCommunity.setOnClickListener(CommunityActionClickListener(it, this, 1))
            binding.recommendationOpenGroupButton.setOnClickListener(CommunityActionClickListener(it, this, 2))
            binding.buttonLeaveCommunity.setOnClickListener(CommunityActionClickListener(it, this, 3))
            binding.recommendationIgnoreGroupButton.setOnClickListener(CommunityActionClickListener(it, this, 4))
            binding.buttonDeleteButton.setOnClickListener(CommunityActionClickListener(it, this, 5))
        }
    }

    /**
     * The companion object is the diff callback passed to the superclass constructor above.
     */
    companion object DiffCallback : DiffItemCallback<CommunityItem>()

}
