// Stand-in for an internal of the analytics encoders library: a data encoder.
package eb;

public interface a_2 {
}
