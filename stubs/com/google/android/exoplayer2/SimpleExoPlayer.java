// Stand-in for ExoPlayer's SimpleExoPlayer: keeps its listeners; no media is played.
package com.google.android.exoplayer2;

import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player {
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    SimpleExoPlayer() {}

    @Override
    public void addListener(EventListener listener) { listeners.add(listener); }

    @Override
    public void stop() {}

    @Override
    public void release() { listeners.clear(); }
}
