// Stand-in for an internal of the analytics transport library: the work initializer (transport-runtime's
// WorkInitializer), whose event store and work scheduler fields the app reads and the served class keeps private.
package datatransport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class WorkInitializer {
    public final EventStore store;
    public final WorkScheduler scheduler;

    public WorkInitializer(EventStore store, WorkScheduler scheduler) { this.store = store; this.scheduler = scheduler; }
}
