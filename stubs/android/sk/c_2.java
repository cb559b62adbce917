// Stand-in for an internal of the STOMP client library: a STOMP frame.
package sk;

import java.util.Map;

public final class c_2 {
    /** The command. */
    public final String a;
    private final Map<String, String> headers;
    /** The payload. */
    public final String c;

    public c_2(String command, Map<String, String> headers, String payload) { a = command; this.headers = headers; c = payload; }

    public String b(String header) { return headers.get(header); }
}
