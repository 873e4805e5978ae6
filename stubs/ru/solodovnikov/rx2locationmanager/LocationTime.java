// Stand-in for rx2locationmanager's LocationTime (how long to wait for a fix).
package ru.solodovnikov.rx2locationmanager;

import java.util.concurrent.TimeUnit;

public final class LocationTime {
    private final long time;
    private final TimeUnit timeUnit;

    public LocationTime(long time, TimeUnit timeUnit) {
        this.time = time;
        this.timeUnit = timeUnit;
    }

    public long getTime() { return time; }

    public TimeUnit getTimeUnit() { return timeUnit; }
}
