/*
 * Measures TCP connect latency by resolving the host once, then opening and closing a socket three
 * times in a row and timing each connect. A successful run returns status 0 with the integer mean
 * of the attempt times. Failures return a negative status with time 0: -2 for an I/O error, -3 for
 * a connect timeout and -4 for a host that cannot be resolved. PingResult carries this status and
 * time pair back to the caller. The calling thread blocks for up to 20 seconds per attempt, plus
 * short pauses between attempts.
 */
package app.ping;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

public final class TcpPing {

    /**
     * Number of connect attempts; the constructor always sets it to 3.
     */
    public final int count;

    public final String host;

    public static final class PingResult {

        public final int status;

        public final int time;

        public PingResult(int status, int time) {
            this.status = status;
            this.time = time;
        }
    }

    public TcpPing(String host, int port) {
        this.count = 3;
        this.host = host;
    }

    public static PingResult ping(String host, int port) {
        TcpPing tcpPing = new TcpPing(host, port);
        int max = 0;
        try {
            // Only the first resolved address is used, and because resolution happens once, DNS
            // time is not counted in any attempt.
            host = InetAddress.getAllByName(host)[0].getHostAddress();
            InetSocketAddress inetSocketAddress = new InetSocketAddress(host, port);
            Log.d("TcpPing", "connect to " + host + ":" + port);
            int[] times = new int[tcpPing.count];
            int lastIndex = -1;
            for (int attempt = 0; attempt < tcpPing.count; attempt++) {
                long startTime = System.currentTimeMillis();
                Socket socket = null;
                try {
                    try {
                        socket = new Socket();
                        // Timeout is 20000 ms; going past it raises SocketTimeoutException, which
                        // is mapped to status -3 below.
                        socket.connect(inetSocketAddress, 20000);
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    } finally {
                        // The socket is closed on success and on failure, so each attempt opens a
                        // fresh connection.
                        if (socket != null) {
                            try {
                                socket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("TcpPing", Objects.requireNonNull(e.getMessage()));
                    int status = -2;
                    if (e instanceof SocketTimeoutException) {
                        status = -3;
                    }
                    // A failure on any attempt ends the ping with its status; no time is recorded for it
                    return new PingResult(status, 0);
                }
                int elapsed = (int) (System.currentTimeMillis() - startTime);
                times[attempt] = elapsed;
                // Pads fast attempts to about 100 ms, e.g. a 30 ms connect is followed by a 70 ms
                // sleep; the padding is not part of the recorded time.
                if (100 > elapsed && elapsed > 0) {
                    try {
                        Thread.sleep((long) (100 - elapsed));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                lastIndex = attempt;
            }
            if (lastIndex == -1) {
                return new PingResult(-1, 0);
            }
            int min = 1000000;
            int total = 0;
            for (int index = 0; index <= lastIndex; index++) {
                int time = times[index];
                if (time > max) {
                    max = time;
                }
                if (time < min) {
                    min = time;
                }
                total += time;
            }
            // Integer mean, e.g. times of 40, 55 and 61 give 156 / 3 = 52.
            return new PingResult(0, total / (lastIndex + 1));
        } catch (UnknownHostException e) {
            e.printStackTrace();
            Log.d("TcpPing", "Unknown host: " + tcpPing.host);
            return new PingResult(-4, 0);
        }
    }
}
