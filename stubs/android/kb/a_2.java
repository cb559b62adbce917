// Stand-in for an internal of the analytics components library: deferred components.
package kb;

public final class a_2 {
    public interface a_3 { void a(b_2 provider); }
}
