// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp; served from JitPack only, not Maven Central):
// a STOMP frame (command, headers, body) and its text form.
package ua.naiksoftware.stomp.dto;

import java.util.ArrayList;
import java.util.List;

public class StompMessage {

    private final String stompCommand;
    private final List<StompHeader> headers;
    private final String payload;

    public StompMessage(String stompCommand, List<StompHeader> headers, String payload) {
        this.stompCommand = stompCommand;
        this.headers = headers == null ? new ArrayList<>() : headers;
        this.payload = payload;
    }

    public String getStompCommand() {
        return stompCommand;
    }

    public List<StompHeader> getStompHeaders() {
        return headers;
    }

    public String getPayload() {
        return payload;
    }

    public String findHeader(String key) {
        for (StompHeader header : headers) {
            if (header.getKey().equals(key)) return header.getValue();
        }
        return null;
    }

    /** The frame as sent on the wire, NUL-terminated. */
    public String compile() {
        StringBuilder sb = new StringBuilder(stompCommand).append('\n');
        for (StompHeader header : headers) {
            sb.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        sb.append('\n');
        if (payload != null) sb.append(payload);
        return sb.append('\u0000').toString();
    }

    /** Parses a received frame; a bare end-of-line (a heart-beat) gives a frame with an empty command. */
    public static StompMessage from(String data) {
        if (data == null || data.trim().isEmpty()) return new StompMessage("", null, null);
        int end = data.indexOf('\u0000');
        if (end >= 0) data = data.substring(0, end);
        String[] parts = data.replaceFirst("^[\r\n]+", "").split("\r?\n\r?\n", 2);
        String[] lines = parts[0].split("\r?\n");
        List<StompHeader> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) headers.add(new StompHeader(lines[i].substring(0, colon), lines[i].substring(colon + 1)));
        }
        return new StompMessage(lines[0], headers, parts.length > 1 ? parts[1] : null);
    }
}
