package com.zensarix.model.configurables;

import java.util.ArrayList;

/**
 * The dynamic app actions (DAA) of the current organization, as stored in default_screens.json.
 */
public class DynamicScreens {

    public ArrayList<ZensaRixButton> home_btn_list = new ArrayList<>();
    public ArrayList<ZensaRixButton> emergency_btn_list = new ArrayList<>();
    public ArrayList<ZensaRixButton> staysafe_btn_list = new ArrayList<>();

    /**
     * True when a home button opens the combined org resources screen.
     */
    public boolean hasCombinedResources() {
        if (home_btn_list == null) return false;
        for (ZensaRixButton button : home_btn_list) {
            if (button != null && button.actionTypeId == ZensaRixButton.AppAction.COMBINED_ORG_RESOURCES) {
                return true;
            }
        }
        return false;
    }
}
