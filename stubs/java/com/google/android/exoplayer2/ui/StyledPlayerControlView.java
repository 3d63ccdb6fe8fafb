// Stand-in for ExoPlayer's StyledPlayerControlView, which only Google's own repository serves: the playback
// speed menu (a popup window listing speeds) of a player view that plays nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class StyledPlayerControlView extends FrameLayout {
    public final PopupWindow settingsWindow;
    private float playbackSpeed = 1f;

    public StyledPlayerControlView(Context context) {
        super(context);
        settingsWindow = new PopupWindow(context);
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
    }

    /** The rows of the speed menu: the speeds offered and the index of the one in use. */
    public static final class PlaybackSpeedAdapter {
        public final StyledPlayerControlView controlView;
        public final float[] playbackSpeeds;
        public int selectedIndex;

        public PlaybackSpeedAdapter(StyledPlayerControlView controlView, float[] playbackSpeeds) {
            this.controlView = controlView;
            this.playbackSpeeds = playbackSpeeds;
        }
    }
}
