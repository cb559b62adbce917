// Stand-in for an internal of the analytics transport library: the work initializer (WorkInitializer), whose
// event store and work scheduler fields the app reads and the served class keeps private.
package t7;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class i_2 {
    public final EventStore b;
    public final WorkScheduler c;

    public i_2(EventStore store, WorkScheduler scheduler) { b = store; c = scheduler; }
}
