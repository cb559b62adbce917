/*
 * Abstract storage for notifications: subclasses supply inserts, clearing, counting, age-based
 * deletes, paging, the clicked and seen marks, and an unseen flag as LiveData. upsertAll runs
 * upsert over a list.
 */
package app.attachments.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import java.util.List;

import app.entity.Notification;

/** The notification table's DAO. */
public abstract class NotificationDao {
    public abstract long insertAndReturnId(Object notification);

    public abstract List<Long> insertAllIds(List<? extends Notification> notifications);

    public abstract void update(Object notification);

    public abstract void updateAll(List<? extends Notification> notifications);

    public abstract Notification upsert(Object notification);

    /** Stores each notification, updating the one already there. */
    public List<Notification> upsertAll(List<? extends Notification> notifications) {
        // Makes one upsert per notification, in list order, with the results dropped. The given
        // list is returned cast, and an empty list makes no calls.
        for (Notification notification : notifications) {
            upsert(notification);
        }
        return (List<Notification>) notifications;
    }

    public abstract void deleteAll();

    public abstract int count();

    public abstract void deleteByTargetAndTypeBefore(String targetId, String typeName, long created);

    public abstract void deleteByTypeBefore(String typeName, long created);

    public abstract DataSource.Factory<Integer, Notification> getAllPaged();

    public abstract void markAllClicked();

    public abstract void markAllSeen();

    public abstract LiveData<Boolean> observeHasUnseen();
}
