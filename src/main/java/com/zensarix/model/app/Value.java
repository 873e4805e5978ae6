package com.zensarix.model.app;

import java.util.Map;

/**
 * The JSON value of an "open app" menu item: per platform, the app to open, e.g.
 * {"android": {"package": "com.example.app"}}.
 */
public class Value {

    private Map<String, Object> android;

    public Map<String, Object> getAndroid() {
        return android;
    }
}
