// Stand-in for an internal of the analytics transport library: its logging.
package d;

import android.util.Log;

public final class d_2 {
    public static void f(String tag, String format, Object arg) { Log.d(tag, String.format(format, arg)); }
    public static void h(String tag, String message, Throwable e) { Log.e(tag, message, e); }
    public static void l(String tag, String message) { Log.i(tag, message); }
}
