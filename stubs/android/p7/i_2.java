// Stand-in for an internal of the analytics transport library: a transport context.
package p7;

public abstract class i_2 {
}
