// Stand-in for an internal of the analytics transport library: reads a log response.
package o7;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class s_2 {
    private static final Pattern WAIT = Pattern.compile("\"nextRequestWaitMillis\"\\s*:\\s*\"?(\\d+)");

    public static Object a(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader lines = new BufferedReader(reader);
        for (String line; (line = lines.readLine()) != null; ) text.append(line);
        Matcher m = WAIT.matcher(text);
        return new m_2(m.find() ? Long.parseLong(m.group(1)) : 0L);
    }
}
