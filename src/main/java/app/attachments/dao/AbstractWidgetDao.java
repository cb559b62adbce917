/*
 * Abstract storage for widgets: subclasses supply the inserts, updates and lookups, and upsertAll
 * combines insertAll and updateAll into an insert-or-update. The lookups taking a Continuation are
 * suspend functions to Kotlin callers.
 */
package app.attachments.dao;

import java.util.ArrayList;
import java.util.List;

import entity.WidgetEntity;
import kotlin.coroutines.Continuation;

/** The widget table's DAO (WidgetDao implements it). */
public abstract class AbstractWidgetDao {
    public abstract long insertAndReturnId(WidgetEntity widget);

    public abstract List<Long> insertAll(List<? extends WidgetEntity> widgets);

    public abstract void update(WidgetEntity widget);

    public abstract void updateAll(List<? extends WidgetEntity> widgets);

    /** Stores the widgets: those whose id is already there are updated instead. */
    public List<WidgetEntity> upsertAll(List<? extends WidgetEntity> widgets) {
        List<Long> ids = insertAll(widgets);
        List<WidgetEntity> existing = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            // An id of -1 from insertAll marks a widget that was not inserted. Only those widgets,
            // matched by position, are updated, and updateAll is skipped when there are none.
            if (ids.get(i) == -1L) existing.add(widgets.get(i));
        }
        if (!existing.isEmpty()) updateAll(existing);
        return (List<WidgetEntity>) widgets;
    }

    public abstract Object findById(String id, Continuation<? super WidgetEntity> continuation);

    public abstract Object findByParentId(String parentId, Continuation<? super List<WidgetEntity>> continuation);
}
