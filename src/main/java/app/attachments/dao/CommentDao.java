/*
 * Abstract storage for comments, with their senders, like counts and paging by target. Subclasses
 * supply every query, and upsertList applies the single-row upsert to a batch.
 */
package app.attachments.dao;

import androidx.paging.DataSource;

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse;
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum;
import com.quaranix.messenger.android.io.persistence.data.Comment;
import com.quaranix.messenger.android.io.persistence.data.CommentWithSender;

import java.util.List;

import kotlin.coroutines.Continuation;

/** The comment table's DAO. */
public abstract class CommentDao {
    public abstract long insertAndReturnId(Object comment);

    public abstract List<Long> insertAndReturnIdList(List<? extends Comment> comments);

    public abstract void update(Object comment);

    public abstract void updateList(List<? extends Comment> comments);

    public abstract Object upsert(Object comment);

    /** Stores each comment, updating the one already there. */
    public List<Comment> upsertList(List<? extends Comment> comments) {
        // Makes one upsert per comment, in list order, and drops the return value of each. An
        // empty list makes no calls.
        for (Comment comment : comments) {
            upsert(comment);
        }
        // Returns the given list itself, cast, not the rows read back.
        return (List<Comment>) comments;
    }

    public abstract int deleteByTargetId(String targetId);

    public abstract int deleteById(String id);

    public abstract Comment findById(String id);

    public abstract int countByTarget(String targetId, TargetTypeEnum targetType);

    public abstract DataSource.Factory<Integer, CommentWithSender> loadCommentsWithSenders(String targetId, TargetTypeEnum targetType);

    /**
     * Kotlin callers see this as a suspend function returning the LikeCountResponse.
     */
    public abstract Object loadLikeCountResponse(String id, Continuation<? super LikeCountResponse> continuation);

    public abstract int updateLikeCountResponse(String id, LikeCountResponse likeCount);
}
