// Stand-in for an internal of the crash reporting library: its native component.
package pa;

public interface a_2 {
}
