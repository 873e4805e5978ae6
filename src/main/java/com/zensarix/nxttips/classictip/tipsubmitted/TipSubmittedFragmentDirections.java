/*
 * Lists the navigation actions that can start from the tip-submitted screen. Three factory methods
 * pass straight through to NavClassicTipDirections and return its shared actions unchanged. The
 * fourth builds the local ActionTipSubmittedToChat, which carries one required url String, writes
 * it to the arguments Bundle under the key "url" and reports R.id.action_tip_submitted_to_chat as
 * its action id.
 */
package com.zensarix.nxttips.classictip.tipsubmitted;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zensarix.nxttips.NavClassicTipDirections;
import com.zensarix.nxttips.R;
import com.zensarix.nxttips.classictip.models.TipConfig;

import java.util.HashMap;

public class TipSubmittedFragmentDirections {
  /**
   * Private so that the class is used only through its static factory methods.
   */
  private TipSubmittedFragmentDirections() {
  }

  @NonNull
  public static NavClassicTipDirections.AnyToTipSubmitted anyToTipSubmitted(@NonNull TipConfig tipConfig) {
    // Returns the shared action, so its tipConfig argument is validated and packed by
    // NavClassicTipDirections and not by this class.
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

  @NonNull
  public static ActionTipSubmittedToChat actionTipSubmittedToChat(@NonNull String url) {
    return new ActionTipSubmittedToChat(url);
  }

  /**
   * A navigation action whose whole state is the url in its map plus a fixed action id.
   */
  public static class ActionTipSubmittedToChat implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTipSubmittedToChat(@NonNull String url) {
      // Null is rejected both here and in setUrl, so getUrl always returns a non-null String.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTipSubmittedToChat setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      // Changes this same action object in place instead of returning a copy, then returns it so
      // calls can be chained.
      this.arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores "url", so on every instance this branch runs and the Bundle
      // holds one String entry.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_tip_submitted_to_chat;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTipSubmittedToChat that = (ActionTipSubmittedToChat) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      // The action id is a constant, so for two instances of this class only the url decides
      // equality.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      // The result is 31 * (31 + url hash) + action id, which stays consistent with equals.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTipSubmittedToChat(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }
}
