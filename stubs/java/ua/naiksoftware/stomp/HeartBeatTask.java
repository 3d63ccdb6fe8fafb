// Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp; served from JitPack only, not Maven Central):
// keeps track of heart-beat frames (bare end-of-lines) coming from the server.
package ua.naiksoftware.stomp;

import ua.naiksoftware.stomp.dto.StompMessage;

public class HeartBeatTask {

    public interface SendCallback {
        void sendClientHeartBeat(String heartBeat);
    }

    public interface FailedListener {
        void onServerHeartBeatFailed();
    }

    private volatile long lastServerHeartBeat;

    /** Records the frame as a sign of life; returns false for a heart-beat frame, which carries nothing else. */
    public boolean consumeHeartBeat(StompMessage message) {
        lastServerHeartBeat = System.currentTimeMillis();
        return !message.getStompCommand().isEmpty();
    }
}
