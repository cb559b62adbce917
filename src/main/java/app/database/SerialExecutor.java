package app.database;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 *   Runs submitted tasks one at a time, in submission order, on the delegate executor.
 *   Each task schedules the next queued one when it finishes.
 */
public class SerialExecutor implements Executor {

    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor delegate;
    public Runnable active;

    public SerialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    public synchronized void scheduleNext() {
        // Clearing active when the queue is empty lets the next execute start the chain again.
        if ((this.active = tasks.poll()) != null) {
            delegate.execute(active);
        }
    }

    @Override
    public synchronized void execute(final Runnable command) {
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });

        if (active == null) {
            scheduleNext();
        }
    }
}
