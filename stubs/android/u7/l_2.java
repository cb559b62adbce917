// Stand-in for an internal of the analytics transport library: its event store.
package u7;

public final class l_2 {
    public interface b_2 { Object apply(Object value); }

    public interface d_2 { Object g(); }

    /** An event metadata entry: key and value. */
    public static final class c_2 {
        public final String a;
        public final String b;
        public c_2(String key, String value, Object unused) { a = key; b = value; }
    }
}
