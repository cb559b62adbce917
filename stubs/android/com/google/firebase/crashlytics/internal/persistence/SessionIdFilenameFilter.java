// Stand-in for an internal of the crash reporting library: the file-name filter that picks a report's files by the
// session id their names start with (a lambda in CrashlyticsReportPersistence).
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;
import java.io.FilenameFilter;

public final class SessionIdFilenameFilter implements FilenameFilter {
    private final String reportId;
    public SessionIdFilenameFilter(String reportId) { this.reportId = reportId; }

    @Override
    public boolean accept(File dir, String name) { return name.startsWith(reportId); }
}
