/*
 * Holds an alert code, unchecked against the constants 0 to 7 declared here, plus optional center
 * coordinates and a chat flag that defaults to true.
 */
package com.zensarix.model.otto;

public class MapAlert {
	public static final String ACTION_BROADCAST = "com.zensarix.model.otto.action.mapalert";
	
	public static final int MAP_CENTERED = 0;
	public static final int MAP_NOT_CENTERED = 1;
	public static final int SHOW_ADDRESS_VIEW = 2;
	public static final int SHOW_CONTROLS = 3;
	public static final int HIDE_CONTROLS = 4;
	public static final int UPDATE_ADDRESS = 5;
	public static final int SHOW_CHAT_TOGGLE = 6;
	public static final int CHAT_VISIBILITY_CHANGE = 7;
	
	public int alertType;
	public boolean showChat = true;

    public double centerLat;
    public double centerLon;

    /**
     * Coordinates stay 0.0 with this constructor, the same as a real center at 0,0.
     */
    public MapAlert(int alertType) {
		this.alertType = alertType;
	}

    public MapAlert(int alertType, double centerLat, double centerLon) {
        this.alertType = alertType;
        this.centerLat = centerLat;
        this.centerLon = centerLon;
    }
}
