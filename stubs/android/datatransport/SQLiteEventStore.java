// Stand-in for internals of the analytics transport library's event store (transport-runtime's SQLiteEventStore):
// its package-private Function and Metadata, which the app can't reach.
package datatransport;

public final class SQLiteEventStore {
    public interface Function { Object apply(Object value); }

    /** An event metadata entry: key and value. */
    public static final class Metadata {
        public final String key;
        public final String value;
        public Metadata(String key, String value, Object unused) { this.key = key; this.value = value; }
    }
}
