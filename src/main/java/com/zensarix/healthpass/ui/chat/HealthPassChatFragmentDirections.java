/*
 * Builds navigation actions leaving the health pass chat screen: two local actions, to home and to
 * the approved screen, plus static shortcuts that forward to the shared NavMainDirections actions.
 * Each local action keeps its arguments in a map, returns a fixed resource id from getActionId and
 * turns its arguments into a Bundle in getArguments, which the navigation library reads when
 * navigating. Required strings are checked in the constructor and setters, while the optional home
 * position falls back to 0 when never set.
 */
package com.zensarix.healthpass.ui.chat;

import android.os.Bundle;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;
import com.dorralio.navigation.R;

import java.util.HashMap;

/**
 * Holds only static factory methods; the private constructor blocks instantiation.
 */
public class HealthPassChatFragmentDirections {
  private HealthPassChatFragmentDirections() {
  }

  @NonNull
  public static ActionToHomeFromHealthChat actionToHomeFromHealthChat() {
    return new ActionToHomeFromHealthChat();
  }

  /**
   * Both strings are required; the action's constructor throws IllegalArgumentException for a null
   * before any navigation can happen.
   */
  @NonNull
  @CheckResult
  public static ActionToHealthPassApprovedFromChat actionToHealthPassApprovedFromChat(
      @NonNull String createdDate, @NonNull String healthPassId) {
    return new ActionToHealthPassApprovedFromChat(createdDate, healthPassId);
  }

  @NonNull
  @CheckResult
  public static NavMainDirections.ActionToHome actionToHome() {
    return NavMainDirections.actionToHome();
  }

  @NonNull
  @CheckResult
  public static NavDirections actionToManageOrgs() {
    return NavMainDirections.actionToManageOrgs();
  }

  @NonNull
  @CheckResult
  public static NavDirections actionToTipList() {
    return NavMainDirections.actionToTipList();
  }

  @NonNull
  @CheckResult
  public static NavDirections actionToStart() {
    return NavMainDirections.actionToStart();
  }

  @NonNull
  @CheckResult
  public static NavDirections actionToQuestionsActivity() {
    return NavMainDirections.actionToQuestionsActivity();
  }

  @NonNull
  @CheckResult
  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(
      @NonNull String healthPassId) {
    return NavMainDirections.actionGlobalToHealthPassChat(healthPassId);
  }

  @NonNull
  @CheckResult
  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      @NonNull String createdDate, @NonNull String healthPassId) {
    return NavMainDirections.actionGlobalToHealthPassApproved(createdDate, healthPassId);
  }

  /**
   * Action to home whose only argument, initialPosition, is optional and defaults to 0.
   */
  public static class ActionToHomeFromHealthChat implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToHomeFromHealthChat() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToHomeFromHealthChat setInitialPosition(int initialPosition) {
      // Stored boxed as an Integer in the raw map and unboxed by the getters; returning this lets
      // calls be chained.
      this.arguments.put("initialPosition", initialPosition);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The Bundle always contains initialPosition, written as 0 when never set, so the
      // destination sees the same value getInitialPosition reports.
      if (arguments.containsKey("initialPosition")) {
        int initialPosition = (int) arguments.get("initialPosition");
        __result.putInt("initialPosition", initialPosition);
      } else {
        __result.putInt("initialPosition", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_home_from_health_chat;
    }

    @SuppressWarnings("unchecked")
    public int getInitialPosition() {
      // Reports the default 0 for an unset position without storing it, so an unset action and one
      // set to 0 return the same value here.
      if (!arguments.containsKey("initialPosition")) {
        return 0;
      }
      return (int) arguments.get("initialPosition");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToHomeFromHealthChat that = (ActionToHomeFromHealthChat) object;
      // Key presence is compared first, so an action with initialPosition explicitly set to 0 is
      // not equal to one left unset, although both report 0 and hash the same.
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
      // Uses the reported position, so for position 2 the result is 31 * (31 * 1 + 2) + actionId =
      // 1023 + actionId.
      int result = 1;
      result = 31 * result + getInitialPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToHomeFromHealthChat(actionId=" + getActionId() + "){"
          + "initialPosition=" + getInitialPosition()
          + "}";
    }
  }

  /**
   * Action to the approved screen carrying two required strings, createdDate and healthPassId.
   */
  public static class ActionToHealthPassApprovedFromChat implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToHealthPassApprovedFromChat(@NonNull String createdDate,
        @NonNull String healthPassId) {
      // Null checks run in order, so with both arguments null the error names createdDate; a
      // failed check leaves no object constructed.
      if (createdDate == null) {
        throw new IllegalArgumentException("Argument \"createdDate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("createdDate", createdDate);
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToHealthPassApprovedFromChat setCreatedDate(@NonNull String createdDate) {
      if (createdDate == null) {
        throw new IllegalArgumentException("Argument \"createdDate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("createdDate", createdDate);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToHealthPassApprovedFromChat setHealthPassId(@NonNull String healthPassId) {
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
      Bundle __result = new Bundle();
      // Both keys are set by the constructor and replaced only with non-null values, so both
      // strings end up in the Bundle.
      if (arguments.containsKey("createdDate")) {
        String createdDate = (String) arguments.get("createdDate");
        __result.putString("createdDate", createdDate);
      }
      if (arguments.containsKey("healthPassId")) {
        String healthPassId = (String) arguments.get("healthPassId");
        __result.putString("healthPassId", healthPassId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_health_pass_approved_from_chat;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCreatedDate() {
      return (String) arguments.get("createdDate");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getHealthPassId() {
      return (String) arguments.get("healthPassId");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToHealthPassApprovedFromChat that = (ActionToHealthPassApprovedFromChat) object;
      // Compares presence, then value for each argument in turn, and finally the fixed action id,
      // so two instances are equal exactly when both strings match.
      if (arguments.containsKey("createdDate") != that.arguments.containsKey("createdDate")) {
        return false;
      }
      if (getCreatedDate() != null ? !getCreatedDate().equals(that.getCreatedDate()) : that.getCreatedDate() != null) {
        return false;
      }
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
      // Combines createdDate, then healthPassId, then the action id, multiplying the running
      // result by 31 before each, with 0 standing for a null string.
      result = 31 * result + (getCreatedDate() != null ? getCreatedDate().hashCode() : 0);
      result = 31 * result + (getHealthPassId() != null ? getHealthPassId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToHealthPassApprovedFromChat(actionId=" + getActionId() + "){"
          + "createdDate=" + getCreatedDate()
          + ", healthPassId=" + getHealthPassId()
          + "}";
    }
  }
}
