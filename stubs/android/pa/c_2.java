// Stand-in for an internal of the crash reporting library: the native component holder.
package pa;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
