// Stand-in for an internal of the STOMP client library: the heart-beat task (HeartBeatTask).
package ua.naiksoftware.stomp;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.concurrent.TimeUnit;

public final class HeartBeatTask {
    /** Where the heart-beats run. */
    public Scheduler scheduler;
    /** The heart-beat interval in ms, as agreed with the server. */
    public int clientHeartbeat;
    /** The interval the client asked for. */
    public int clientHeartbeatNew;
    /** The next scheduled heart-beat. */
    public Disposable clientSendHeartBeatTask;
    /** When the server was last heard, in ms. */
    public long lastHeard;
    public int beats;
    /** Sends one heart-beat to the server. */
    public Runnable beat;

    public HeartBeatTask(int interval) { clientHeartbeatNew = interval; clientHeartbeat = interval; }

    /** The server was heard: notes when (the library restarts its watch on the server's heart-beats here). */
    public void abortServerHeartBeatCheck() { lastHeard = System.currentTimeMillis(); }

    public void scheduleClientHeartBeat() {
        if (scheduler != null && clientHeartbeat > 0) clientSendHeartBeatTask = scheduler.scheduleDirect(() -> {
            beats++;
            if (beat != null) beat.run();
            scheduleClientHeartBeat();
        }, clientHeartbeat, TimeUnit.MILLISECONDS);
    }
}
