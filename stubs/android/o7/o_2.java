// Stand-in for an internal of the analytics transport library: a batch of log events.
package o7;

public final class o_2 {
    public final java.util.List<Object> a = new java.util.ArrayList<>();
}
