/*
 * Lazily created, process-wide holder for two flags that ask the event list and the activity list
 * to refresh. Both start false. Callers set them with the setters and read them with the getters,
 * and nothing here resets them.
 */
package com.zensarix.app;

public class ApplicationSession {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ApplicationSession applicationSession;

    private boolean forceEventListRefresh = false;
    private boolean forceActivityListRefresh = false;

    /**
     * Private constructor
     */
    private ApplicationSession() {
    }

    /**
     * Returns the single instance of Application Session
     *
     * @return the {@link ApplicationSession} instance
     */
    public static ApplicationSession getInstance() {
        if (applicationSession == null) {
            applicationSession = new ApplicationSession();
        }
        return applicationSession;
    }

    public boolean isForceActivityListRefresh() {
        return forceActivityListRefresh;
    }

    public boolean isForceEventListRefresh() {
        return forceEventListRefresh;
    }

    public void setForceActivityListRefresh(boolean forceActivityListRefresh) {
        this.forceActivityListRefresh = forceActivityListRefresh;
    }

    public void setForceEventListRefresh(boolean forceEventListRefresh) {
        this.forceEventListRefresh = forceEventListRefresh;
    }
}
