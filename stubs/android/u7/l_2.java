// Stand-in for internals of the analytics transport library's event store (SQLiteEventStore): its package-private
// Function (b_2) and Metadata (c_2), which the app can't reach.
package u7;

public final class l_2 {
    public interface b_2 { Object apply(Object value); }

    /** An event metadata entry: key and value. */
    public static final class c_2 {
        public final String a;
        public final String b;
        public c_2(String key, String value, Object unused) { a = key; b = value; }
    }
}
