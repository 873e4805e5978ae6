// Stand-in for FullStory's Segment middleware: with no FullStory session it passes every event on unchanged.
package com.fullstorydev.fullstory_segment_middleware;

import android.content.Context;

import com.segment.analytics.Middleware;

public class FullStorySegmentMiddleware implements Middleware {
    public boolean enableFSSessionURLInEvents;
    public boolean enableGroupTraitsAsUserVars;
    public boolean enableSendScreenAsEvents;
    public boolean allowlistAllTrackEvents;

    public FullStorySegmentMiddleware(Context context, String writeKey) {}

    @Override
    public void intercept(Chain chain) { chain.proceed(chain.payload()); }
}
