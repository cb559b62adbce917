/*
 * Declares the attachment queries with defaults, so each implementation overrides only what it
 * has. The paired write names forward to each other, upsertAll builds an insert-or-update from the
 * list insert and update, and every other default throws through missing. updateWebViewLink is the
 * one abstract method, so every implementation provides it.
 */
package app.attachments.dao;

import com.quaranix.messenger.android.io.persistence.data.Attachment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The attachment table's DAO. Its two implementations name the single-row and list writes
 * differently (insertAttachment or insertAndReturnId, ...): each name of such a pair runs the
 * other, so either implementation answers to both. The upsert, reads and deletes only
 * AttachmentDaoImpl implements; AttachmentDaoImpl2 refuses them.
 */
public abstract class AttachmentDao {
    /**
     * A subclass must override at least one name of each pair. If it overrides neither, the two
     * names call each other until the stack overflows.
     */
    public long insertAttachment(Object attachment) {
        return insertAndReturnId(attachment);
    }

    public long insertAndReturnId(Object attachment) {
        return insertAttachment(attachment);
    }

    public List<Long> insertAttachments(List<? extends Attachment> attachments) {
        return insertAllIds(attachments);
    }

    public List<Long> insertAllIds(List<? extends Attachment> attachments) {
        return insertAttachments(attachments);
    }

    public void updateAttachment(Object attachment) {
        update(attachment);
    }

    public void update(Object attachment) {
        updateAttachment(attachment);
    }

    public void updateAttachments(List<? extends Attachment> attachments) {
        updateAll(attachments);
    }

    public void updateAll(List<? extends Attachment> attachments) {
        updateAttachments(attachments);
    }

    /** Stores the attachments: those whose id is already there are updated instead. */
    public List<Attachment> upsertAll(List<? extends Attachment> attachments) {
        // Goes through insertAttachments and updateAttachments, so it works with whichever name of
        // each pair the subclass overrides.
        List<Long> ids = insertAttachments(attachments);
        List<Attachment> existing = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            // An id of -1 marks an attachment that was not inserted. Ids and attachments are
            // matched by position: for example, ids [4, -1] send only the second attachment to the
            // update.
            if (ids.get(i) == -1L) existing.add(attachments.get(i));
        }
        if (!existing.isEmpty()) updateAttachments(existing);
        // Returns the given list itself, cast.
        return (List<Attachment>) attachments;
    }

    public Object upsertMessage(Object attachment) {
        // Throws instead of returning, so a call to an implementation without this query fails
        // only at run time.
        throw missing("upsertMessage");
    }

    public int deleteAttachment(Object attachment) {
        throw missing("deleteAttachment");
    }

    public Object clearLocalUri(String id, Continuation<? super Unit> continuation) {
        throw missing("clearLocalUri");
    }

    public int deleteByChannelId(String channelId) {
        throw missing("deleteByChannelId");
    }

    public int deleteById(String id) {
        throw missing("deleteById");
    }

    public Object findById(String id, Continuation<? super Attachment> continuation) {
        throw missing("findById");
    }

    public Object findByServerId(String serverId, Continuation<? super Attachment> continuation) {
        throw missing("findByServerId");
    }

    public List<Attachment> findByMessageId(String messageId) {
        throw missing("findByMessageId");
    }

    public Object findWithLocalUri(Continuation<? super List<Attachment>> continuation) {
        throw missing("findWithLocalUri");
    }

    public abstract Object updateWebViewLink(String id, String webViewLink, Continuation<? super Integer> continuation);

    public int updateServerIdAndUrl(String id, String serverId, String downloadUrl) {
        throw missing("updateServerIdAndUrl");
    }

    private UnsupportedOperationException missing(String query) {
        // The message names the runtime class, for example "AttachmentDaoImpl2 has no findById
        // query", so the exception shows which implementation was used.
        return new UnsupportedOperationException(getClass().getSimpleName() + " has no " + query + " query");
    }
}
