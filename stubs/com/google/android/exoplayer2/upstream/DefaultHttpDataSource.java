// Stand-in for ExoPlayer's DefaultHttpDataSource: an HTTP source with its user agent and request headers.
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class DefaultHttpDataSource implements DataSource {
    private final String userAgent;
    private final Predicate<String> contentTypePredicate;
    private final Map<String, String> requestProperties = new HashMap<>();

    public DefaultHttpDataSource(String userAgent, Predicate<String> contentTypePredicate) {
        this.userAgent = userAgent;
        this.contentTypePredicate = contentTypePredicate;
    }

    public void setRequestProperty(String name, String value) { requestProperties.put(name, value); }
}
