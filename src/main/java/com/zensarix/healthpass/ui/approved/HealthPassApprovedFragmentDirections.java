/*
 * Supplies the navigation actions available from the approved-pass screen. Two actions are local:
 * ActionToHomeFromApproved, with an optional int initialPosition, and
 * ActionHealthPassApprovedToChat, which needs a healthPassId. Each action stores its arguments in
 * a HashMap and turns them into a Bundle in getArguments, paired with an action id from R.id. The
 * remaining static methods forward to NavMainDirections, so the shared app-wide actions can be
 * reached through this class as well.
 */
package com.zensarix.healthpass.ui.approved;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;
import com.dorralio.navigation.R;

import java.util.HashMap;

public class HealthPassApprovedFragmentDirections {
  /**
   * The class only groups static factory methods and is never instantiated.
   */
  private HealthPassApprovedFragmentDirections() {
  }

  @NonNull
  public static ActionToHomeFromApproved actionToHomeFromApproved() {
    return new ActionToHomeFromApproved();
  }

  /**
   * A null healthPassId is rejected by the action's constructor with IllegalArgumentException.
   */
  @NonNull
  public static ActionHealthPassApprovedToChat actionHealthPassApprovedToChat(
      @NonNull String healthPassId) {
    return new ActionHealthPassApprovedToChat(healthPassId);
  }

  /**
   * This and the static methods below pass their arguments unchanged to the matching method on
   * NavMainDirections and return its result.
   */
  @NonNull
  public static NavMainDirections.ActionToHome actionToHome() {
    return NavMainDirections.actionToHome();
  }

  @NonNull
  public static NavDirections actionToManageOrgs() {
    return NavMainDirections.actionToManageOrgs();
  }

  @NonNull
  public static NavDirections actionToTipList() {
    return NavMainDirections.actionToTipList();
  }

  @NonNull
  public static NavDirections actionToStart() {
    return NavMainDirections.actionToStart();
  }

  @NonNull
  public static NavDirections actionToQuestionsActivity() {
    return NavMainDirections.actionToQuestionsActivity();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(
      @NonNull String healthPassId) {
    return NavMainDirections.actionGlobalToHealthPassChat(healthPassId);
  }

  @NonNull
  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      @NonNull String createdDate, @NonNull String healthPassId) {
    return NavMainDirections.actionGlobalToHealthPassApproved(createdDate, healthPassId);
  }

  public static class ActionToHomeFromApproved implements NavDirections {
    /**
     * This stays empty until setInitialPosition is called.
     */
    private final HashMap arguments = new HashMap();

    private ActionToHomeFromApproved() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToHomeFromApproved setInitialPosition(int initialPosition) {
      this.arguments.put("initialPosition", initialPosition);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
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
      return R.id.action_to_home_from_approved;
    }

    @SuppressWarnings("unchecked")
    public int getInitialPosition() {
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
      ActionToHomeFromApproved that = (ActionToHomeFromApproved) object;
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
      // For initialPosition 2 this computes 31*1+2 = 33, then 31*33 + actionId = 1023 + actionId;
      // an action left unset hashes the same as one set to 0.
      int result = 1;
      result = 31 * result + getInitialPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToHomeFromApproved(actionId=" + getActionId() + "){"
          + "initialPosition=" + getInitialPosition()
          + "}";
    }
  }

  /**
   * An action that carries one required String, healthPassId, to the chat screen.
   */
  public static class ActionHealthPassApprovedToChat implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHealthPassApprovedToChat(@NonNull String healthPassId) {
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHealthPassApprovedToChat setHealthPassId(@NonNull String healthPassId) {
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
      // Because the constructor always stores healthPassId, the Bundle always includes it.
      Bundle __result = new Bundle();
      if (arguments.containsKey("healthPassId")) {
        String healthPassId = (String) arguments.get("healthPassId");
        __result.putString("healthPassId", healthPassId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_health_pass_approved_to_chat;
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
      ActionHealthPassApprovedToChat that = (ActionHealthPassApprovedToChat) object;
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
      // For a healthPassId whose String hash is h, the result is 31*(31+h) + actionId, computed
      // with int overflow.
      int result = 1;
      result = 31 * result + (getHealthPassId() != null ? getHealthPassId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHealthPassApprovedToChat(actionId=" + getActionId() + "){"
          + "healthPassId=" + getHealthPassId()
          + "}";
    }
  }
}
