// Stand-in for an internal of the analytics transport library: a store cleaner.
package u7;

public interface c_2 {
    Object t();
}
