// Stand-in for ExoPlayer's ExtractorMediaSource (a media item read through a DataSource.Factory).
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    private ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) { this.dataSourceFactory = dataSourceFactory; }

        /**
         * Unlike ExoPlayer's, this source holds the uri and factory but loads nothing.
         */
        public ExtractorMediaSource createMediaSource(Uri uri) { return new ExtractorMediaSource(uri, dataSourceFactory); }
    }
}
