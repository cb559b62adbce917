// Stand-in for an internal of the analytics transport library: a log response.
package o7;

public final class m_2 {
    /** Milliseconds to wait before the next request. */
    public final long a;
    public m_2(long nextRequestWaitMillis) { a = nextRequestWaitMillis; }
}
