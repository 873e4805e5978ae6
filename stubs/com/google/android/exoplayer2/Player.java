// Stand-in for ExoPlayer's Player (media renderer; nothing is rendered here).
package com.google.android.exoplayer2;

public interface Player {
    interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }

    void addListener(EventListener listener);

    void stop();

    void release();
}
