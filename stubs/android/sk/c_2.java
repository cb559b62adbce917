// Stand-in for an internal of the STOMP client library: a STOMP frame.
package sk;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c_2 {
    /** The command. */
    public final String a;
    private final Map<String, String> headers;
    /** The payload. */
    public final String c;

    public c_2(String command, Map<String, String> headers, String payload) { a = command; this.headers = headers; c = payload; }

    public String b(String header) { return headers.get(header); }

    /** The frame as sent: command, header lines, a blank line, the payload and a NUL. */
    public String compile() {
        StringBuilder frame = new StringBuilder(a).append('\n');
        headers.forEach((name, value) -> frame.append(name).append(':').append(value).append('\n'));
        return frame.append('\n').append(c == null ? "" : c).append('\u0000').toString();
    }

    /** A received frame; a blank one (a heart-beat) is UNKNOWN with the text as its payload. */
    public static c_2 from(String text) {
        Map<String, String> headers = new LinkedHashMap<>();
        if (text.trim().isEmpty()) return new c_2("UNKNOWN", headers, text);
        String[] parts = text.split("\n\n", 2);
        String[] lines = parts[0].split("\n");
        for (int i = 1; i < lines.length; i++) headers.put(lines[i].substring(0, lines[i].indexOf(':')), lines[i].substring(lines[i].indexOf(':') + 1));
        return new c_2(lines[0].trim(), headers, parts.length > 1 ? parts[1].replace("\u0000", "") : "");
    }
}
