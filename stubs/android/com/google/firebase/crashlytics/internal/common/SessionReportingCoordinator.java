// Stand-in for an internal of the crash reporting library: the report sender (SessionReportingCoordinator), whose
// report store the app reads and the library keeps private.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

public final class SessionReportingCoordinator {
    public final CrashlyticsReportPersistence reportPersistence;
    public SessionReportingCoordinator(CrashlyticsReportPersistence files) { reportPersistence = files; }
}
