// Stand-in for an internal of the crash reporting library: an enqueued report.
package sa;

public interface b0_2 {
    /** The session id. */
    String b();
}
