/*
 * Lists the navigation actions available to QuestionActivity. Each forwards to the matching shared
 * NavMainDirections action, so callers don't reference that class directly.
 */
package com.zensarix.organization;

import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;

/**
 * Navigation actions for {@link QuestionActivity}
 */
public class QuestionActivityDirections {
    /**
     * Private, so the class is used only through its static methods.
     */
    private QuestionActivityDirections() {}

    /**
     * Navigation action for navigation to home
     */
    public static NavMainDirections.ActionToHome actionToHome() {
        return NavMainDirections.actionToHome();
    }
    /**
     * This and the next three methods take no arguments and return the plain NavDirections type.
     */
    public static NavDirections actionToManageOrgs() {
        return NavMainDirections.actionToManageOrgs();
    }
    public static NavDirections actionToTipList() {
        return NavMainDirections.actionToTipList();
    }

    public static NavDirections actionToStart() {
        return NavMainDirections.actionToStart();
    }

    public static NavDirections actionToQuestionsActivity() {
        return NavMainDirections.actionToQuestionsActivity();
    }

    /**
     * Passes toEmail through unchanged and returns the typed action class instead of plain
     * NavDirections.
     */
    public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(String toEmail){
        return NavMainDirections.actionGlobalToHealthPassChat(toEmail);
    }

    /**
     * Passes both strings through unchanged, in the same order.
     */
    public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(String carrierCtaButtonLabel, String orgListUrl){
        return NavMainDirections.actionGlobalToHealthPassApproved(carrierCtaButtonLabel, orgListUrl);
    }
}
