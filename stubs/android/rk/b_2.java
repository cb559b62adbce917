// Stand-in for an internal of the STOMP client library: the heart-beat task.
package rk;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.concurrent.TimeUnit;

public final class b_2 {
    /** Where the heart-beats run. */
    public Scheduler a;
    /** The heart-beat interval in ms, as agreed with the server. */
    public int b;
    /** The interval the client asked for. */
    public int c;
    /** The next scheduled heart-beat. */
    public Disposable e;
    /** When the server was last heard, in ms. */
    public long lastHeard;
    public int beats;
    /** Sends one heart-beat to the server. */
    public Runnable beat;

    public b_2(int interval) { c = interval; b = interval; }

    public void a() { lastHeard = System.currentTimeMillis(); }

    public void b() {
        if (a != null && b > 0) e = a.scheduleDirect(() -> {
            beats++;
            if (beat != null) beat.run();
            b();
        }, b, TimeUnit.MILLISECONDS);
    }
}
