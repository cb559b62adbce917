// Stand-in for an internal of the crash reporting library: the report sender.
package sa;

public final class m0_2 {
    public final xa.g_2 b;
    public m0_2(xa.g_2 files) { b = files; }
}
