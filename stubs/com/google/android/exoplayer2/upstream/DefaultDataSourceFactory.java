// Stand-in for ExoPlayer's DefaultDataSourceFactory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) { this.userAgent = userAgent; }

    /**
     * Gives HTTP only; ExoPlayer's gives a DefaultDataSource.
     */
    @Override
    public DataSource createDataSource() { return new DefaultHttpDataSource(userAgent, null); }
}
