/*
 * Builds the navigation actions the submitted screen can fire. One goes back home with an optional
 * initialPosition, one goes to the chat screen with a required healthPassId, and the rest pass
 * through to the app-wide actions in NavMainDirections. Each action object stores its arguments by
 * name in a private map, and getArguments copies them into a new Bundle when the NavController
 * navigates. Constructors are private, so callers get instances from the static methods and may
 * chain setters, each of which returns the same object, before navigating.
 */
package com.zensarix.healthpass.ui.submitted;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;
import com.dorralio.navigation.NavMainDirections.ActionGlobalToHealthPassApproved;
import com.dorralio.navigation.NavMainDirections.ActionGlobalToHealthPassChat;
import com.dorralio.navigation.NavMainDirections.ActionToHome;
import com.dorralio.navigation.R;

import java.util.HashMap;

public class HealthPassSubmittedFragmentDirections {
  private HealthPassSubmittedFragmentDirections() {
  }

  /**
   * Nothing is stored yet; getArguments falls back to initialPosition 0.
   */
  public static ActionToHomeFromSubmitted actionToHomeFromSubmitted() {
    return new ActionToHomeFromSubmitted();
  }

  public static ActionHealthPassSubmittedToChat actionHealthPassSubmittedToChat(
      @NonNull String healthPassId) {
    // A null healthPassId is rejected inside the constructor with IllegalArgumentException.
    return new ActionHealthPassSubmittedToChat(healthPassId);
  }

  public static ActionToHome actionToHome() {
    return NavMainDirections.actionToHome();
  }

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

  public static ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(
      @NonNull String healthPassId) {
    return NavMainDirections.actionGlobalToHealthPassChat(healthPassId);
  }

  public static ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      @NonNull String healthPassId, @NonNull String status) {
    return NavMainDirections.actionGlobalToHealthPassApproved(healthPassId, status);
  }

  public static class ActionToHomeFromSubmitted implements NavDirections {
    /**
     * The map stays empty until setInitialPosition runs; the getter and getArguments treat an
     * absent key as 0.
     */
    private final HashMap arguments = new HashMap();

    private ActionToHomeFromSubmitted() {
    }

    @NonNull
    public ActionToHomeFromSubmitted setInitialPosition(int initialPosition) {
      // Calling again replaces the earlier value; the int is boxed into the map.
      this.arguments.put("initialPosition", initialPosition);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("initialPosition")) {
        int initialPosition = (int) arguments.get("initialPosition");
        __outBundle.putInt("initialPosition", initialPosition);
      } else {
        // The default is written explicitly so the destination always receives an initialPosition,
        // which is 0 when none was set.
        __outBundle.putInt("initialPosition", 0);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_to_home_from_submitted;
    }

    @SuppressWarnings("unchecked")
    public int getInitialPosition() {
      // Checking the key first keeps a missing value from being unboxed, which would throw
      // NullPointerException, and yields the same 0 the Bundle gets.
      if (!arguments.containsKey("initialPosition")) {
        return 0;
      }
      return (int) arguments.get("initialPosition");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToHomeFromSubmitted that = (ActionToHomeFromSubmitted) object;
      // An explicit setInitialPosition(0) and an unset action send the same Bundle yet are unequal
      // here, because key presence is compared before the value.
      if (arguments.containsKey("initialPosition") != that.arguments.containsKey("initialPosition")) {
        return false;
      }
      if (getInitialPosition() != that.getInitialPosition()) {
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
      // For initialPosition 3 the first step gives 31 * 1 + 3 = 34, then 34 * 31 plus the action
      // id.
      result = 31 * result + getInitialPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToHomeFromSubmitted(actionId=" + getActionId() + "){"
          + "initialPosition=" + getInitialPosition()
          + "}";
    }
  }

  public static class ActionHealthPassSubmittedToChat implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHealthPassSubmittedToChat(@NonNull String healthPassId) {
      // The annotation alone does not stop a null from Java callers, so the value is checked
      // before it enters the map.
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
    }

    @NonNull
    public ActionHealthPassSubmittedToChat setHealthPassId(@NonNull String healthPassId) {
      // This is the same check as in the constructor, so the map never holds a null id.
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // This is always true in practice, since the key is stored at construction and only replaced
      // afterwards.
      if (arguments.containsKey("healthPassId")) {
        String healthPassId = (String) arguments.get("healthPassId");
        __outBundle.putString("healthPassId", healthPassId);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_health_pass_submitted_to_chat;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getHealthPassId() {
      return (String) arguments.get("healthPassId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHealthPassSubmittedToChat that = (ActionHealthPassSubmittedToChat) object;
      if (arguments.containsKey("healthPassId") != that.arguments.containsKey("healthPassId")) {
        return false;
      }
      // Ids are compared with String.equals after checking key presence; the action id is compared
      // last.
      if (getHealthPassId() != null ? !getHealthPassId().equals(that.getHealthPassId()) : that.getHealthPassId() != null) {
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
      // Combines the id's hash, or 0 for null, with the action id using the 31 multiplier, over
      // the same fields equals uses.
      result = 31 * result + (getHealthPassId() != null ? getHealthPassId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHealthPassSubmittedToChat(actionId=" + getActionId() + "){"
          + "healthPassId=" + getHealthPassId()
          + "}";
    }
  }
}
