/*
 * Builds the navigation requests the homescreen pager hands to a NavController. Each request pairs
 * an action id with a Bundle of arguments. Actions without arguments come back as
 * ActionOnlyNavDirections, and several methods simply forward to NavMainDirections. The three
 * nested classes keep their String arguments in a per-instance map and reject null both in the
 * constructor and in the setters. Each call to getArguments copies that map into a new Bundle. Two
 * nested instances are equal when their action ids and argument values match.
 */
package com.zensarix.ui.homescreen;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;
import com.dorralio.navigation.R;

import java.util.HashMap;

public class HomescreenPagerFragmentDirections {
  /**
   * The private constructor stops instances from being made, so the class is used only through its
   * static methods.
   */
  private HomescreenPagerFragmentDirections() {
  }

  public static NavDirections actionToSettings() {
    // ActionOnlyNavDirections carries only the action id, and its getArguments returns an empty
    // Bundle.
    return new ActionOnlyNavDirections(R.id.action_to_settings);
  }

  public static NavDirections actionToHealthPass() {
    return new ActionOnlyNavDirections(R.id.action_to_health_pass);
  }

  /**
   * The result can still be changed through setHealthPassId before it is passed to navigate. It is
   * not tied to NavMainDirections.
   */
  public static ActionToHealthPassChat actionToHealthPassChat(@NonNull String healthPassId) {
    return new ActionToHealthPassChat(healthPassId);
  }

  /**
   * createdDate comes first and healthPassId second. If either is null, the constructor throws
   * IllegalArgumentException.
   */
  public static ActionToHealthPassApproved actionToHealthPassApproved(
      @NonNull String createdDate, @NonNull String healthPassId) {
    return new ActionToHealthPassApproved(createdDate, healthPassId);
  }

  public static ActionToHealthPassSubmitted actionToHealthPassSubmitted(
      @NonNull String healthPassId) {
    return new ActionToHealthPassSubmitted(healthPassId);
  }

  /**
   * This returns NavMainDirections' own ActionToHome type rather than plain NavDirections.
   */
  public static NavMainDirections.ActionToHome actionToHome() {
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

  /**
   * Both the action id and the argument handling come from NavMainDirections, not from the nested
   * ActionToHealthPassChat below.
   */
  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(
      @NonNull String healthPassId) {
    return NavMainDirections.actionGlobalToHealthPassChat(healthPassId);
  }

  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      @NonNull String createdDate, @NonNull String healthPassId) {
    return NavMainDirections.actionGlobalToHealthPassApproved(createdDate, healthPassId);
  }

  public static class ActionToHealthPassSubmitted implements NavDirections {
    /**
     * Maps each argument name to its String value. The constructor always stores healthPassId, so
     * the key is present for the whole life of the instance. The map is raw, which is why the
     * getters cast.
     */
    private final HashMap arguments = new HashMap();

    private ActionToHealthPassSubmitted(@NonNull String healthPassId) {
      // @NonNull is only an annotation and Java does not enforce it, so this check is what
      // actually stops a null value reaching the Bundle.
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
    }

    @NonNull
    public ActionToHealthPassSubmitted setHealthPassId(@NonNull String healthPassId) {
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing a returned Bundle does not change this
      // object.
      Bundle __outBundle = new Bundle();
      // This is always true here, because the constructor puts the key and nothing removes it.
      if (arguments.containsKey("healthPassId")) {
        String healthPassId = (String) arguments.get("healthPassId");
        __outBundle.putString("healthPassId", healthPassId);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The action id is fixed and does not depend on the argument values.
      return R.id.action_to_health_pass_submitted;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getHealthPassId() {
      // The value is never null, because both the constructor and the setter reject null.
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
      ActionToHealthPassSubmitted that = (ActionToHealthPassSubmitted) object;
      // Key presence is compared first, then the values with a null-aware equals, then the action
      // id.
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
      // This starts from 1 and multiplies by 31 at each step. With id hash h and action id a, the
      // result is 31*(31+h)+a, which is 961+31h+a.
      result = 31 * result + (getHealthPassId() != null ? getHealthPassId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The output looks like ActionToHealthPassSubmitted(actionId=N){healthPassId=abc}.
      return "ActionToHealthPassSubmitted(actionId=" + getActionId() + "){"
          + "healthPassId=" + getHealthPassId()
          + "}";
    }
  }

  /**
   * Same shape as ActionToHealthPassSubmitted, with a different action id and class name. Because
   * equals compares classes, the two never count as equal.
   */
  public static class ActionToHealthPassChat implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToHealthPassChat(@NonNull String healthPassId) {
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
    }

    @NonNull
    public ActionToHealthPassChat setHealthPassId(@NonNull String healthPassId) {
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("healthPassId")) {
        String healthPassId = (String) arguments.get("healthPassId");
        __outBundle.putString("healthPassId", healthPassId);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_to_health_pass_chat;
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
      ActionToHealthPassChat that = (ActionToHealthPassChat) object;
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
      result = 31 * result + (getHealthPassId() != null ? getHealthPassId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToHealthPassChat(actionId=" + getActionId() + "){"
          + "healthPassId=" + getHealthPassId()
          + "}";
    }
  }

  /**
   * Carries two required String arguments, createdDate and healthPassId, under the
   * action_to_health_pass_approved id.
   */
  public static class ActionToHealthPassApproved implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToHealthPassApproved(@NonNull String createdDate,
        @NonNull String healthPassId) {
      if (createdDate == null) {
        throw new IllegalArgumentException("Argument \"createdDate\" is marked as non-null but was passed a null value.");
      }
      // createdDate is stored before healthPassId is checked. If healthPassId is null the
      // constructor throws anyway, so no half-filled instance is ever returned.
      this.arguments.put("createdDate", createdDate);
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
    }

    @NonNull
    public ActionToHealthPassApproved setCreatedDate(@NonNull String createdDate) {
      if (createdDate == null) {
        throw new IllegalArgumentException("Argument \"createdDate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("createdDate", createdDate);
      return this;
    }

    @NonNull
    public ActionToHealthPassApproved setHealthPassId(@NonNull String healthPassId) {
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Both arguments are copied under the same key names, and the destination reads them back by
      // these names.
      if (arguments.containsKey("createdDate")) {
        String createdDate = (String) arguments.get("createdDate");
        __outBundle.putString("createdDate", createdDate);
      }
      if (arguments.containsKey("healthPassId")) {
        String healthPassId = (String) arguments.get("healthPassId");
        __outBundle.putString("healthPassId", healthPassId);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_to_health_pass_approved;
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
      ActionToHealthPassApproved that = (ActionToHealthPassApproved) object;
      // Each argument is compared in turn, by key presence and then by value, and the action id
      // comes last.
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
      // With createdDate hash c, id hash h and action id a, the result is ((31+c)*31+h)*31+a.
      result = 31 * result + (getCreatedDate() != null ? getCreatedDate().hashCode() : 0);
      result = 31 * result + (getHealthPassId() != null ? getHealthPassId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToHealthPassApproved(actionId=" + getActionId() + "){"
          + "createdDate=" + getCreatedDate()
          + ", healthPassId=" + getHealthPassId()
          + "}";
    }
  }
}
