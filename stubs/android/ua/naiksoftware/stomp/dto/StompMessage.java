// Stand-in for an internal of the STOMP client library: a STOMP frame (StompMessage).
package ua.naiksoftware.stomp.dto;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StompMessage {
    /** The command. */
    public final String stompCommand;
    private final Map<String, String> headers;
    /** The payload. */
    public final String payload;

    public StompMessage(String command, Map<String, String> headers, String payload) { stompCommand = command; this.headers = headers; this.payload = payload; }

    public String findHeader(String header) { return headers.get(header); }

    /** The frame as sent: command, header lines, a blank line, the payload and a NUL. */
    public String compile() {
        StringBuilder frame = new StringBuilder(stompCommand).append('\n');
        headers.forEach((name, value) -> frame.append(name).append(':').append(value).append('\n'));
        return frame.append('\n').append(payload == null ? "" : payload).append('\u0000').toString();
    }

    /** A received frame; a blank one (a heart-beat) is UNKNOWN with the text as its payload. */
    public static StompMessage from(String text) {
        Map<String, String> headers = new LinkedHashMap<>();
        if (text.trim().isEmpty()) return new StompMessage("UNKNOWN", headers, text);
        String[] parts = text.split("\n\n", 2);
        String[] lines = parts[0].split("\n");
        for (int i = 1; i < lines.length; i++) headers.put(lines[i].substring(0, lines[i].indexOf(':')), lines[i].substring(lines[i].indexOf(':') + 1));
        return new StompMessage(lines[0].trim(), headers, parts.length > 1 ? parts[1].replace("\u0000", "") : "");
    }
}
