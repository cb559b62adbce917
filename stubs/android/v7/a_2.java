// Stand-in for an internal of the analytics transport library: its retries.
package v7;

public final class a_2 {
    public interface a_3 { Object apply(Object value); }
}
