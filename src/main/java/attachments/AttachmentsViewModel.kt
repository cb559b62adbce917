/*
 * load fills two LiveData values. The toolbar title is read from the channel DAO on the calling
 * thread. Then, on the database executor, the channel's message ids are queried newest first, and
 * their attachments are collected in that order and posted.
 */
package attachments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.sqlite.db.SimpleSQLiteQuery
import app.data.ChannelDaoWrapper
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.data.Attachment
import java.util.concurrent.Executor

/**
 * A channel's attachments, those of its newest stored message first; the toolbar shows the
 * channel's name.
 */
class AttachmentsViewModel(private val database: CoyoDatabase, private val channels: ChannelDaoWrapper, private val dbExecutor: Executor) : ViewModel() {

    /**
     * The channel's name for the toolbar, or "" when the name is null.
     */
    val toolbarState = MutableLiveData<String>()

    val attachments = MutableLiveData<List<Attachment>>()

    /**
     * The title is set with value, so load must be called on the main thread.
     */
    fun load(channelId: String) {
        // blockingFirst holds the calling thread until the channel query emits its first result.
        toolbarState.value = channels.channelDao.queryChannelWithAllContacts(channelId).blockingFirst().name.orEmpty()
        dbExecutor.execute {
            // Plain SQL over the readable database. use closes the cursor, and the sequence ends
            // when moveToNext finds no further row.
            val messageIds = database.openHelper.readableDatabase
                .query(SimpleSQLiteQuery("SELECT id FROM message WHERE channelId = ? ORDER BY created DESC", arrayOf(channelId)))
                .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
            // postValue is needed because this runs on the executor's thread. There is one
            // attachment query per message, so a channel with 50 messages makes 50 queries.
            attachments.postValue(messageIds.flatMap { database.attachmentDao().findByMessageId(it) })
        }
    }
}
