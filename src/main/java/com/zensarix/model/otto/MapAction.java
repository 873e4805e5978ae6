/*
 * Carries one integer action code; the constructor stores any int without checking it against the
 * constants 0 to 4 declared here.
 */
package com.zensarix.model.otto;

public class MapAction {
    public static final String ACTION_BROADCAST = "com.zensarix.model.otto.action.mapaction";
    public static final int FILTER = 0;
    public static final int RELOAD = 1;
    public static final int CHAT_TOGGLE = 2;
    public static final int CENTER = 3;
    public static final int SHOW_ADDRESS_VIEW = 4;

    public int action;

    public MapAction(int action) {
        this.action = action;
    }
}
