package app.jobs.priority;

import android.util.SparseArray;

import java.util.HashMap;

import m7.d_2;

public final class PriorityMapping {

    /**
     * The reverse table is built from this one, so each value must be unique. With a repeated
     * value, the later key in iteration order replaces the earlier one.
     */
    public static HashMap<d_2, Integer> priorityToValue = new HashMap<>();
    public static SparseArray<d_2> valueToPriority = new SparseArray<>();

    static {
        priorityToValue.put(d_2.DEFAULT,  0);
        priorityToValue.put(d_2.VERY_LOW, 1);
        priorityToValue.put(d_2.HIGHEST,  2);

        for (d_2 priority : priorityToValue.keySet()) {
            // HashMap order is unspecified, but append still keeps the keys sorted when they
            // arrive out of order.
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }

    public static int toValue(d_2 priority) {
        Integer value = priorityToValue.get(priority);
        // A priority missing from the table, including null, fails here.
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static d_2 fromValue(int value) {
        d_2 priority = valueToPriority.get(value);
        // Values other than 0, 1 and 2 throw rather than fall back to a default.
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
