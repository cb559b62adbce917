// Stand-in for an internal of the crash reporting library: a report file-name filter.
package xa;

import java.io.File;
import java.io.FilenameFilter;

public final class b_2 implements FilenameFilter {
    private final String reportId;
    public b_2(String reportId) { this.reportId = reportId; }

    @Override
    public boolean accept(File dir, String name) { return name.startsWith(reportId); }
}
