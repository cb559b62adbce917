// Stand-in for an internal of the crash reporting library: an enqueued report (CrashlyticsReportWithSessionId).
package com.google.firebase.crashlytics.internal.common;

public interface CrashlyticsReportWithSessionId {
    /** The session id. */
    String getSessionId();
}
