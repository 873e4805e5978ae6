/*
 * Offers NavDirections for leaving the set-location screen. actionSetLocationToMessageEntry
 * returns a new ActionSetLocationToMessageEntry, whose showKeyboardOnCreate argument can be set by
 * chaining. The other three methods delegate to NavClassicTipDirections for actions shared by all
 * screens in the flow. getArguments, equals and hashCode all read the action's map.
 */
package com.zensarix.nxttips.classictip.setlocation;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zensarix.nxttips.NavClassicTipDirections;
import com.zensarix.nxttips.R;
import com.zensarix.nxttips.classictip.models.TipConfig;

import java.util.HashMap;

public class TipSetLocationFragmentDirections {
  private TipSetLocationFragmentDirections() {
  }

  @NonNull
  public static ActionSetLocationToMessageEntry actionSetLocationToMessageEntry() {
    // Returns a fresh object on each call, so setting its argument never affects another caller's
    // action.
    return new ActionSetLocationToMessageEntry();
  }

  @NonNull
  public static NavClassicTipDirections.AnyToTipSubmitted anyToTipSubmitted(
      @NonNull TipConfig tipConfig) {
    return NavClassicTipDirections.anyToTipSubmitted(tipConfig);
  }

  @NonNull
  public static NavDirections actionAnyToTipSelect() {
    return NavClassicTipDirections.actionAnyToTipSelect();
  }

  @NonNull
  public static NavClassicTipDirections.ActionAnyToMessageEntry actionAnyToMessageEntry() {
    return NavClassicTipDirections.actionAnyToMessageEntry();
  }

  public static class ActionSetLocationToMessageEntry implements NavDirections {
    /**
     * Holds the key only after setShowKeyboardOnCreate; equals tells an unset argument from one
     * set to false.
     */
    private final HashMap arguments = new HashMap();

    private ActionSetLocationToMessageEntry() {
    }

    @NonNull
    public ActionSetLocationToMessageEntry setShowKeyboardOnCreate(boolean showKeyboardOnCreate) {
      // Returns this so the setter can be chained before navigating.
      this.arguments.put("showKeyboardOnCreate", showKeyboardOnCreate);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("showKeyboardOnCreate")) {
        boolean showKeyboardOnCreate = (boolean) arguments.get("showKeyboardOnCreate");
        __result.putBoolean("showKeyboardOnCreate", showKeyboardOnCreate);
      } else {
        // When the flag is never set, the bundle still carries false, matching the false default
        // that TipMessageEntryFragmentArgs.fromBundle uses for a missing key.
        __result.putBoolean("showKeyboardOnCreate", false);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_set_location_to_message_entry;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowKeyboardOnCreate() {
      // Boolean.TRUE.equals treats a missing entry as false instead of unboxing null.
      return Boolean.TRUE.equals(arguments.get("showKeyboardOnCreate"));
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSetLocationToMessageEntry that = (ActionSetLocationToMessageEntry) object;
      // An unset action and one set to false read the same value but are unequal here.
      if (arguments.containsKey("showKeyboardOnCreate") != that.arguments.containsKey("showKeyboardOnCreate")) {
        return false;
      }
      if (getShowKeyboardOnCreate() != that.getShowKeyboardOnCreate()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getShowKeyboardOnCreate() ? 1 : 0);
      // The action ID joins the hash: with the flag true the result is 31*32 plus the ID, that is
      // 992 plus the ID; with false it is 961 plus the ID.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSetLocationToMessageEntry(actionId=" + getActionId() + "){"
          + "showKeyboardOnCreate=" + getShowKeyboardOnCreate()
          + "}";
    }
  }
}
