/*
 * Keeps a two-way mapping between Priority constants and small integers. The static block fills
 * priorityToValue with three entries, then copies each one into valueToPriority keyed by its
 * number. toValue and fromValue each look up one direction and throw when nothing is found.
 */
package app.jobs.priority;

import android.util.SparseArray;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {

    public static HashMap<Priority, Integer> priorityToValue = new HashMap<>();
    public static SparseArray<Priority> valueToPriority = new SparseArray<>();

    static {
        priorityToValue.put(Priority.DEFAULT,  0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST,  2);

        // The reverse table is built from the forward one, so a put added above lands in both; for
        // example, VERY_LOW gives 1 and fromValue(1) gives VERY_LOW.
        for (Priority priority : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = priorityToValue.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static Priority fromValue(int value) {
        Priority priority = valueToPriority.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
