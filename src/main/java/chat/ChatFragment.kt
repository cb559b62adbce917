/*
 * Shows the store's chat rows through a paged adapter while syncing the server's channels into the
 * same store. The paged LiveData built in onViewCreated feeds ObserverCallback. The sync requests
 * page 0, then page 1, then page 2, one after another on the io scheduler, saving each page, until
 * ChannelPageMapper rejects a page. onDestroyView ends the sync and releases the view.
 */
package chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.channel2.ChannelPageMapper
import app.channel2.ChannelsRepository
import app.channel3.ErrorConsumer
import app.data.ChannelDaoWrapper
import app.data.ChatRow
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import databinding.FragmentHomeChannelsBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import messaging.render.MessagePreviewFormatter
import observers.ObserverCallback
import org.koin.android.ext.android.get

/**
 * The home's chats: the user's channels from the local store, newest activity first, each with its
 * name, last message and unread count; a tap opens the channel. On opening, the user's channels on
 * the server are read into the store, page by page.
 */
class ChatFragment : Fragment() {
    /**
     * The adapter is a Lazy, so callers read adapter.value. It is created on first access, which
     * needs an attached activity. A tap opens the channel with created set to false.
     */
    val adapter = lazy { ChatAdapter(get()) { Navigator(requireActivity(), get()).openChannel(it, false) } }
    /**
     * Null outside the view's lifetime, so binding() throws if called then.
     */
    private var binding: FragmentHomeChannelsBinding? = null
    private var sync: Disposable? = null
    private var rows: LiveData<PagedList<Any>>? = null

    /** The screen's views: [FragmentHomeChannelsBinding.recyclerView]. */
    fun binding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentHomeChannelsBinding>(inflater, R.layout.fragment_home_channels, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val repository = get<ChannelsRepository>()
        // The store's rows for the current user are loaded 20 at a time as the list scrolls.
        rows = LivePagedListBuilder(get<ChannelDaoWrapper>().chatRows(repository.userId), 20).build()
        rows!!.observe(viewLifecycleOwner, ObserverCallback(this))
        // concatMap requests page n+1 only after page n is done. takeWhile ends the sync at the
        // first page ChannelPageMapper rejects, without saving that page. Int.MAX_VALUE is just an
        // upper bound. An error goes to ErrorConsumer (kind 0) and ends the sync.
        sync = Observable.range(0, Int.MAX_VALUE).concatMap { repository.channelsPage(it).toObservable() }.takeWhile(ChannelPageMapper)
            .subscribeOn(Schedulers.io()).subscribe(repository::saveChannels, ErrorConsumer(get(), 0))
    }

    override fun onDestroyView() {
        // Disposing stops any further page requests once the view is gone.
        sync?.dispose()
        // The last rows stop following the store's changes.
        rows?.value?.dataSource?.invalidate()
        // Cleared so the fragment does not hold the destroyed view.
        binding = null
        super.onDestroyView()
    }

    /** The chat rows ([ChatRow]): name, last message as the channel list previews it, unread count. */
    class ChatAdapter(private val formatter: MessagePreviewFormatter, private val open: (ChannelResponse) -> Unit) :
        PagedListAdapter<Any, RecyclerView.ViewHolder>(SAME) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_chat, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A null item is a placeholder for a page not yet loaded, so the row is left as it is.
            // Non-null items must be ChatRow, or the cast throws.
            val row = getItem(position) as ChatRow? ?: return
            holder.itemView.findViewById<TextView>(R.id.chatRowName).text = row.name
            holder.itemView.findViewById<TextView>(R.id.chatRowMessage).text = row.lastMessage?.let { formatter.formatPreview(it, row.sender) }
            // For example, 3 unread shows "3". Zero shows an empty text.
            holder.itemView.findViewById<TextView>(R.id.chatRowUnread).text = if (row.unreadCount > 0) row.unreadCount.toString() else null
            holder.itemView.setOnClickListener { open(row.channel) }
        }
    }

    companion object {
        private val SAME = object : DiffUtil.ItemCallback<Any>() {
            // Rows with the same channel id count as the same row.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as ChatRow).channel.id == (newItem as ChatRow).channel.id
            // Contents never count as equal, so every matched row is rebound on each new list.
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = false
        }
    }
}
