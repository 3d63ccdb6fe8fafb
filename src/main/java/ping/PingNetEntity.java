package ping;

/** One ping of an RPC host (camera.core.impl.l_2 kind 8): the output lines collected, and the round-trip time read from them (null when none). */
public final class PingNetEntity {
    public final String host;
    public final StringBuffer resultBuffer;
    public String pingTime;

    public PingNetEntity(String host, StringBuffer resultBuffer) {
        this.host = host;
        this.resultBuffer = resultBuffer;
    }
}
