// Stand-in for an internal of the analytics transport library: the work initializer.
package t7;

public final class i_2 {
    public interface Store { Iterable<p7.i_2> o0(); }

    public interface Scheduler { void b(p7.i_2 context, int attempt); }

    public final Store b;
    public final Scheduler c;

    public i_2(Store store, Scheduler scheduler) { b = store; c = scheduler; }
}
