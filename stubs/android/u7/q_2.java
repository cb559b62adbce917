// Stand-in for an internal of the analytics transport library: the schema manager.
package u7;

public final class q_2 {
}
