// Stand-in for Google Analytics' HitBuilders (the hit parameters a Tracker sends).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    @SuppressWarnings("unchecked")
    protected static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> params = new HashMap<>();

        protected T set(String name, String value) {
            params.put(name, value);
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) { return set("&cd" + index, dimension); }

        public Map<String, String> build() { return new HashMap<>(params); }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() { set("&t", "event"); }

        public EventBuilder setCategory(String category) { return set("&ec", category); }

        public EventBuilder setAction(String action) { return set("&ea", action); }

        public EventBuilder setLabel(String label) { return set("&el", label); }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() { set("&t", "screenview"); }
    }

    public static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {
        public ExceptionBuilder() { set("&t", "exception"); }

        public ExceptionBuilder setDescription(String description) { return set("&exd", description); }

        public ExceptionBuilder setFatal(boolean fatal) { return set("&exf", fatal ? "1" : "0"); }
    }
}
