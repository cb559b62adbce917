// Stand-in for an internal of the analytics components library: a provider.
package kb;

public interface b_2 {
    Object get();
}
