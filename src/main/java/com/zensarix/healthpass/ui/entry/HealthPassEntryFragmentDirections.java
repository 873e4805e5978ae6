/*
 * Builds the navigation actions the health pass entry screen can fire. Two of them carry
 * arguments, one goes to the location screen with no arguments, and the rest pass through to the
 * app-wide actions defined in NavMainDirections. Each action with arguments keeps its values in a
 * private map keyed by argument name. Its getArguments copies them into a new Bundle under the
 * same keys when the NavController navigates. Every constructor is private, so instances come only
 * from the static methods, and callers may chain setters before passing the object to navigate.
 */
package com.zensarix.healthpass.ui.entry;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;
import com.dorralio.navigation.NavMainDirections.ActionGlobalToHealthPassApproved;
import com.dorralio.navigation.NavMainDirections.ActionGlobalToHealthPassChat;
import com.dorralio.navigation.NavMainDirections.ActionToHome;
import com.dorralio.navigation.R;

import java.util.HashMap;

public class HealthPassEntryFragmentDirections {
  private HealthPassEntryFragmentDirections() {
  }

  /**
   * Starts with no initialPosition stored; getArguments still sends 0 unless setInitialPosition is
   * called first.
   */
  public static ActionToHomeFromHealthPass actionToHomeFromHealthPass() {
    return new ActionToHomeFromHealthPass();
  }

  /**
   * The null check for healthPassId happens in the ActionToSubmitted constructor, so a null id
   * fails here with IllegalArgumentException.
   */
  public static ActionToSubmitted actionToSubmitted(@NonNull String healthPassId) {
    return new ActionToSubmitted(healthPassId);
  }

  /**
   * This action has no arguments, so an ActionOnlyNavDirections carrying just the action id is
   * enough and its Bundle stays empty.
   */
  public static NavDirections actionToSetLocationFromHealthPassEntry() {
    return new ActionOnlyNavDirections(R.id.action_to_set_location_from_health_pass_entry);
  }

  /**
   * Forwards to NavMainDirections so the shared graph's actions can be reached from this class;
   * the returned objects are the ones NavMainDirections builds.
   */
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

  public static class ActionToSubmitted implements NavDirections {
    /**
     * Holds argument values by name as plain Objects; the getters cast them back, so each key must
     * only ever hold the type its getter expects.
     */
    private final HashMap arguments = new HashMap();

    private ActionToSubmitted(@NonNull String healthPassId) {
      // The annotation does not stop a Java caller from passing null, so the value is checked at
      // runtime before it enters the map.
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
    }

    @NonNull
    public ActionToSubmitted setHealthPassId(@NonNull String healthPassId) {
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
      // The key is always present, since the only constructor stores it and the setter only
      // replaces it, so the Bundle always carries healthPassId.
      if (arguments.containsKey("healthPassId")) {
        String healthPassId = (String) arguments.get("healthPassId");
        __outBundle.putString("healthPassId", healthPassId);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_to_submitted;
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
      ActionToSubmitted that = (ActionToSubmitted) object;
      // Equality needs the same key presence, then an equal id by String.equals, then the same
      // action id.
      if (arguments.containsKey("healthPassId") != that.arguments.containsKey("healthPassId")) {
        return false;
      }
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
      // The hash combines the id's hash, or 0 for null, with the action id using the usual 31
      // multiplier, matching the fields equals compares.
      result = 31 * result + (getHealthPassId() != null ? getHealthPassId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToSubmitted(actionId=" + getActionId() + "){"
          + "healthPassId=" + getHealthPassId()
          + "}";
    }
  }

  public static class ActionToHomeFromHealthPass implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToHomeFromHealthPass() {
    }

    @NonNull
    public ActionToHomeFromHealthPass setInitialPosition(int initialPosition) {
      // The int is boxed to an Integer in the map and unboxed by the (int) casts on read; a second
      // call replaces the first value.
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
        // When nothing was set, 0 is written so the destination always receives an initialPosition
        // value.
        __outBundle.putInt("initialPosition", 0);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_to_home_from_health_pass;
    }

    @SuppressWarnings("unchecked")
    public int getInitialPosition() {
      return arguments.containsKey("initialPosition") ? (int) arguments.get("initialPosition") : 0;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToHomeFromHealthPass that = (ActionToHomeFromHealthPass) object;
      // Key presence is compared first, so an action after setInitialPosition(0) is not equal to
      // an unset one, although both send 0 and share a hash code.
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
      // With initialPosition 2 this gives 31 * 1 + 2 = 33, then 33 * 31 plus the action id.
      result = 31 * result + getInitialPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToHomeFromHealthPass(actionId=" + getActionId() + "){"
          + "initialPosition=" + getInitialPosition()
          + "}";
    }
  }
}
