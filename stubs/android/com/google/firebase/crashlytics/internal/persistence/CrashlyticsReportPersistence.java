// Stand-in for an internal of the crash reporting library: the report file store (CrashlyticsReportPersistence),
// whose folders and file helpers the app reaches and the library keeps private.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CrashlyticsReportPersistence {
    public final File reportsDirectory;
    public final File priorityReportsDirectory;
    public final File nativeReportsDirectory;

    public CrashlyticsReportPersistence(File reports, File priority, File native_) { reportsDirectory = reports; priorityReportsDirectory = priority; nativeReportsDirectory = native_; }

    @SafeVarargs
    public static List<File> combineReportFiles(List<File>... lists) {
        List<File> all = new ArrayList<>();
        for (List<File> list : lists) all.addAll(list);
        return all;
    }

    public static List<File> getFilesInDirectory(File folder, FilenameFilter filter) {
        File[] files = folder.listFiles(filter);
        return files == null ? new ArrayList<>() : Arrays.asList(files);
    }
}
