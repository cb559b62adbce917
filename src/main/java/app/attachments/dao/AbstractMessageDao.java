/*
 * Abstract storage for messages: subclasses supply the row-level inserts, updates, deletes and
 * queries, while insert and saveAll build on them. saveAll turns a batch insert into an
 * insert-or-update by sending the rows that insertAll reports as not inserted to updateAll. Reads
 * come as Flowable, Single, Flow, paging factories or plain values. Methods taking a Continuation
 * are called from Kotlin as suspend functions.
 */
package app.attachments.dao;

import androidx.paging.DataSource;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.quaranix.messenger.android.io.persistence.data.SyncingState;

import java.util.ArrayList;
import java.util.List;

import entity.Message;
import entity.MessageItem;
import entity.MessageWithAttachments;
import io.reactivex.Flowable;
import io.reactivex.Single;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/** The message table's DAO. */
public abstract class AbstractMessageDao {
    public abstract long insertAndGetId(Object message);

    /**
     * Returns the row id from insertAndGetId unchanged.
     */
    public long insert(Message message) {
        return insertAndGetId(message);
    }

    public abstract List<Long> insertAll(List<? extends Message> messages);

    public abstract void update(Object message);

    public abstract void updateAll(List<? extends Message> messages);

    /** Stores the messages: those whose id is already there are updated instead. */
    public List<Message> saveAll(List<? extends Message> messages) {
        // Relies on insertAll returning one id per message, in the same order. An id of -1 marks a
        // message it did not insert.
        List<Long> ids = insertAll(messages);
        List<Message> existing = new ArrayList<>();
        // Example: for three messages and ids [12, -1, 13], only the second message goes to
        // updateAll. An empty list gives no ids, so no update is made.
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i) == -1L) existing.add(messages.get(i));
        }
        if (!existing.isEmpty()) updateAll(existing);
        // Returns the argument itself, cast to List<Message>.
        return (List<Message>) messages;
    }

    public abstract int deleteById(String id);

    public abstract void deleteByChannelId(String channelId);

    public abstract Flowable<String> findLastMessageIdBeforeOffset(String channelId, String contact, long offset);

    public abstract Flowable<List<Long>> observeCreatedTimes(String channelId);

    public abstract Object getCreatedTimes(String channelId, Continuation<? super List<Long>> continuation);

    public abstract Message getLatestByChannel(String channelId);

    public abstract Message getByServerId(String serverId);

    public abstract Flowable<Long> observeCountInChannel(String channelId, String contact);

    public abstract Single<Integer> observeIndexOfMessage(String channelId, String messageId);

    public abstract Object getMessagesWithAttachmentsBySyncingState(SyncingState state,
            Continuation<? super List<MessageWithAttachments>> continuation);

    public abstract void markDeleted(String id);

    public abstract Flow<Integer> observeUnsentCount();

    public abstract DataSource.Factory<Integer, MessageItem> pagingSource(SupportSQLiteQuery query);
}
