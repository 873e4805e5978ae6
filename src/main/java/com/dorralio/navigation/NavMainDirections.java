/*
 * Builds the main graph's navigation actions as NavDirections objects that a NavController can
 * navigate with. Actions without arguments are plain ActionOnlyNavDirections carrying only an
 * action id. The three actions with arguments are nested classes that keep their values in a raw
 * HashMap and copy them into a fresh Bundle in getArguments. Their equals, hashCode and toString
 * are based on those values plus the action id. Required String arguments are checked for null in
 * constructors and setters, which throw IllegalArgumentException instead of storing null.
 */
package com.dorralio.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class NavMainDirections {
  /**
   * Only static factories; the class is never instantiated.
   */
  private NavMainDirections() {
  }

  @NonNull
  public static ActionToHome actionToHome() {
    return new ActionToHome();
  }

  @NonNull
  public static NavDirections actionToManageOrgs() {
    // No arguments travel with these four actions; each call returns a new object holding only the
    // id.
    return new ActionOnlyNavDirections(R.id.action_to_manage_orgs);
  }

  @NonNull
  public static NavDirections actionToTipList() {
    return new ActionOnlyNavDirections(R.id.action_to_tip_list);
  }

  @NonNull
  public static NavDirections actionToStart() {
    return new ActionOnlyNavDirections(R.id.action_to_start);
  }

  @NonNull
  public static NavDirections actionToQuestionsActivity() {
    return new ActionOnlyNavDirections(R.id.action_to_questions_activity);
  }

  @NonNull
  public static ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(
      @NonNull String healthPassId) {
    // The id is required, so the constructor validates it here rather than at navigation time.
    return new ActionGlobalToHealthPassChat(healthPassId);
  }

  @NonNull
  public static ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      @NonNull String createdDate, @NonNull String healthPassId) {
    // Argument order is createdDate then healthPassId, matching the constructor.
    return new ActionGlobalToHealthPassApproved(createdDate, healthPassId);
  }

  public static class ActionToHome implements NavDirections {
    /**
     * Raw map keyed by argument name. Whether a key is present tells an explicitly set value apart
     * from the default.
     */
    private final HashMap arguments = new HashMap();

    private ActionToHome() {
    }

    @NonNull
    public ActionToHome setInitialPosition(int initialPosition) {
      // The int is autoboxed into the map; calling again overwrites the previous value.
      this.arguments.put("initialPosition", initialPosition);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // The Bundle always contains initialPosition, using 0 when nothing was set, so the
      // destination never sees a missing key.
      if (arguments.containsKey("initialPosition")) {
        int initialPosition = (int) arguments.get("initialPosition");
        __outArguments.putInt("initialPosition", initialPosition);
      } else {
        __outArguments.putInt("initialPosition", 0);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_home;
    }

    /**
     * Returns the position that was set, or 0 when setInitialPosition was never called, matching
     * the default in getArguments. equals, hashCode and toString call this too.
     */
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
      ActionToHome that = (ActionToHome) object;
      // Presence is compared before value. So an action given setInitialPosition(0) is not equal
      // to one left unset, even though both report 0 and have the same hashCode.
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
      // Starting from 1 and multiplying by 31 per field gives 961 + 31 * initialPosition +
      // actionId; for example, position 2 adds 62.
      result = 31 * result + getInitialPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the effective position, so an unset one shows as 0.
      return "ActionToHome(actionId=" + getActionId() + "){"
          + "initialPosition=" + getInitialPosition()
          + "}";
    }
  }

  public static class ActionGlobalToHealthPassChat implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalToHealthPassChat(@NonNull String healthPassId) {
      // @NonNull does not stop Java callers from passing null at runtime, so this check throws
      // instead of storing it.
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalToHealthPassChat setHealthPassId(@NonNull String healthPassId) {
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
      Bundle __outArguments = new Bundle();
      // The constructor always stores healthPassId and nothing removes it, so this key is always
      // present.
      if (arguments.containsKey("healthPassId")) {
        String healthPassId = (String) arguments.get("healthPassId");
        __outArguments.putString("healthPassId", healthPassId);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_to_health_pass_chat;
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
      ActionGlobalToHealthPassChat that = (ActionGlobalToHealthPassChat) object;
      if (arguments.containsKey("healthPassId") != that.arguments.containsKey("healthPassId")) {
        return false;
      }
      // Null-safe string comparison, though the constructor and setter never store null.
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
      // Works out to 961 + 31 * healthPassId hash + actionId, with int overflow wrapping silently.
      result = 31 * result + (getHealthPassId() != null ? getHealthPassId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalToHealthPassChat(actionId=" + getActionId() + "){"
          + "healthPassId=" + getHealthPassId()
          + "}";
    }
  }

  public static class ActionGlobalToHealthPassApproved implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalToHealthPassApproved(@NonNull String createdDate,
        @NonNull String healthPassId) {
      // Each argument is checked and stored in turn, so when both are null the exception names
      // createdDate.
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
    public ActionGlobalToHealthPassApproved setCreatedDate(@NonNull String createdDate) {
      if (createdDate == null) {
        throw new IllegalArgumentException("Argument \"createdDate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("createdDate", createdDate);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalToHealthPassApproved setHealthPassId(@NonNull String healthPassId) {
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
      Bundle __outArguments = new Bundle();
      // The constructor stores both keys, so the Bundle carries both strings.
      if (arguments.containsKey("createdDate")) {
        String createdDate = (String) arguments.get("createdDate");
        __outArguments.putString("createdDate", createdDate);
      }
      if (arguments.containsKey("healthPassId")) {
        String healthPassId = (String) arguments.get("healthPassId");
        __outArguments.putString("healthPassId", healthPassId);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_to_health_pass_approved;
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
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalToHealthPassApproved that = (ActionGlobalToHealthPassApproved) object;
      // Fields are compared in the order createdDate, healthPassId, then action id; the first
      // mismatch returns false.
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
      // Works out to 29791 + 961 * createdDate hash + 31 * healthPassId hash + actionId, with int
      // overflow wrapping silently.
      result = 31 * result + (getCreatedDate() != null ? getCreatedDate().hashCode() : 0);
      result = 31 * result + (getHealthPassId() != null ? getHealthPassId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalToHealthPassApproved(actionId=" + getActionId() + "){"
          + "createdDate=" + getCreatedDate()
          + ", healthPassId=" + getHealthPassId()
          + "}";
    }
  }
}
