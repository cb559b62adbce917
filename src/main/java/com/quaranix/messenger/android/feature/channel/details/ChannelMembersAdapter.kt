/*
 * Shows a channel's members. Each row is a horizontal LinearLayout built in code, with a square
 * avatar followed by a name. ListAdapter diffs each submitted list by contact id, and it rebinds a
 * row whose contact is no longer equal. The signed-in user's row wraps their name in the
 * channel_member_you string.
 */
package com.quaranix.messenger.android.feature.channel.details

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.SharedPrefsStorage
import app.image.ImageLoader
import com.quaranix.cariweb.engage.android.R
import model.Contact
import util.toAbsoluteUrl

/** The rows of a channel's members: avatar and name, the user's own row marked as theirs. */
class ChannelMembersAdapter(
    private val activity: Activity,
    private val imageLoader: ImageLoader,
    private val currentUser: SharedPrefsStorage
) : ListAdapter<Contact, ChannelMembersAdapter.MemberHolder>(SameMember) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder {
        val row = LinearLayout(activity)
        val avatar = ImageView(activity)
        val name = TextView(activity)
        // The avatar is a square of this size on each side, and the name after it keeps its
        // natural size.
        val size = activity.resources.getDimensionPixelSize(R.dimen.channel_member_avatar_size)
        row.addView(avatar, LinearLayout.LayoutParams(size, size))
        row.addView(name)
        return MemberHolder(row, avatar, name)
    }

    override fun onBindViewHolder(holder: MemberHolder, position: Int) {
        val member = getItem(position)
        // The stored user id is read again on each bind, so the "you" label follows whoever is
        // signed in when the row is bound.
        holder.name.text = if (member.id == currentUser.getUserId())
            activity.getString(R.string.channel_member_you, member.displayName)
        else member.displayName
        // The avatar's path is made absolute before it is loaded. With no avatar URL, no load
        // starts.
        member.imageUrls?.avatar?.let { imageLoader.load(it.toAbsoluteUrl()).into(holder.avatar) }
    }

    class MemberHolder(row: LinearLayout, val avatar: ImageView, val name: TextView) : RecyclerView.ViewHolder(row)

    private object SameMember : DiffUtil.ItemCallback<Contact>() {
        /**
         * A matching id counts as the same row, so a member whose details change is updated in
         * place rather than removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: Contact, newItem: Contact) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Contact, newItem: Contact) = oldItem == newItem
    }
}
