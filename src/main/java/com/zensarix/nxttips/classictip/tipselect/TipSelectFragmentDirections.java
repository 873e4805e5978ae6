/*
 * Offers NavDirections for leaving the tip-select screen. Its own action,
 * ActionTipSelectToMessageEntry, keeps an optional showKeyboardOnCreate flag in a map that
 * getArguments, equals, hashCode and toString all read. The remaining three methods pass through
 * to NavClassicTipDirections, so every screen in the flow shares those actions.
 */
package com.zensarix.nxttips.classictip.tipselect;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zensarix.nxttips.NavClassicTipDirections;
import com.zensarix.nxttips.R;
import com.zensarix.nxttips.classictip.models.TipConfig;

import java.util.HashMap;

public class TipSelectFragmentDirections {
  private TipSelectFragmentDirections() {
  }

  @NonNull
  public static ActionTipSelectToMessageEntry actionTipSelectToMessageEntry() {
    // The private constructor makes this factory the only way to obtain the action.
    return new ActionTipSelectToMessageEntry();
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

  public static class ActionTipSelectToMessageEntry implements NavDirections {
    /**
     * Empty until setShowKeyboardOnCreate is called; only equals tells an absent flag from an
     * explicit false.
     */
    private final HashMap arguments = new HashMap();

    private ActionTipSelectToMessageEntry() {
    }

    @NonNull
    public ActionTipSelectToMessageEntry setShowKeyboardOnCreate(boolean showKeyboardOnCreate) {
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
        // An unset flag is written as false, so the message-entry screen always receives the key.
        __result.putBoolean("showKeyboardOnCreate", false);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Action resource ID for the move to message entry; equals and hashCode include it.
      return R.id.action_tip_select_to_message_entry;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowKeyboardOnCreate() {
      // A missing entry reads as false through Boolean.TRUE.equals, avoiding a null unbox.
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
      ActionTipSelectToMessageEntry that = (ActionTipSelectToMessageEntry) object;
      // Checks whether each side set the flag before comparing the values.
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
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // With the flag set to true, this prints
      // ActionTipSelectToMessageEntry(actionId=<id>){showKeyboardOnCreate=true}.
      return "ActionTipSelectToMessageEntry(actionId=" + getActionId() + "){"
          + "showKeyboardOnCreate=" + getShowKeyboardOnCreate()
          + "}";
    }
  }
}
