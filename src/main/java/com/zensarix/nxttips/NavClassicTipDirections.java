/*
 * Builds the navigation directions for three actions. The tip-submitted action must carry a
 * TipConfig, the tip-select action carries no arguments, and the message-entry action has an
 * optional boolean flag. Each directions object keeps its arguments in a map keyed by argument
 * name. It turns them into a Bundle only when getArguments is called, and getActionId names the
 * action resource to follow. Equality and hashing use the stored values plus the action id, so two
 * directions built with equal values compare equal.
 */
package com.zensarix.nxttips;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zensarix.nxttips.classictip.models.TipConfig;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The constructor is private, so directions are only obtained through the static methods below.
 */
public class NavClassicTipDirections {
  private NavClassicTipDirections() {
  }

  /**
   * A null tipConfig is rejected by the constructor with IllegalArgumentException, so the returned
   * object always holds a non-null value.
   */
  public static AnyToTipSubmitted anyToTipSubmitted(TipConfig tipConfig) {
    return new AnyToTipSubmitted(tipConfig);
  }

  /**
   * The action has no arguments, so the plain action-only directions type is enough and no custom
   * class is needed.
   */
  public static NavDirections actionAnyToTipSelect() {
    return new ActionOnlyNavDirections(R.id.action_any_to_tip_select);
  }

  /**
   * The flag is left unset here; the returned object can be adjusted with setShowKeyboardOnCreate
   * before it is used to navigate.
   */
  public static ActionAnyToMessageEntry actionAnyToMessageEntry() {
    return new ActionAnyToMessageEntry();
  }

  public static class AnyToTipSubmitted implements NavDirections {
    private final HashMap arguments = new HashMap();

    private AnyToTipSubmitted(TipConfig tipConfig) {
      if (tipConfig == null) {
        throw new IllegalArgumentException("Argument \"tipConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tipConfig", tipConfig);
    }

    /**
     * Applies the same null check as the constructor, so the map never holds null under
     * "tipConfig"; returns this so calls can be chained.
     */
    public AnyToTipSubmitted setTipConfig(TipConfig tipConfig) {
      if (tipConfig == null) {
        throw new IllegalArgumentException("Argument \"tipConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tipConfig", tipConfig);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("tipConfig")) {
        TipConfig tipConfig = (TipConfig) arguments.get("tipConfig");
        // The Parcelable or Serializable test is made on the TipConfig class, not the instance, so
        // every instance takes the same branch; a null value is also routed to putParcelable.
        if (Parcelable.class.isAssignableFrom(TipConfig.class) || tipConfig == null) {
          __result.putParcelable("tipConfig", Parcelable.class.cast(tipConfig));
        } else if (Serializable.class.isAssignableFrom(TipConfig.class)) {
          __result.putSerializable("tipConfig", Serializable.class.cast(tipConfig));
        } else {
          // Reached only when TipConfig implements neither interface, and then it fails at
          // navigation time rather than when the directions are built.
          throw new UnsupportedOperationException(TipConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.any_to_tip_submitted;
    }

    @SuppressWarnings("unchecked")
    public TipConfig getTipConfig() {
      return (TipConfig) arguments.get("tipConfig");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      AnyToTipSubmitted that = (AnyToTipSubmitted) object;
      // Key presence is compared before the values, so the value check below only decides between
      // objects that agree on whether the argument was set.
      if (arguments.containsKey("tipConfig") != that.arguments.containsKey("tipConfig")) {
        return false;
      }
      if (getTipConfig() != null ? !getTipConfig().equals(that.getTipConfig()) : that.getTipConfig() != null) {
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
      // Uses the same fields as equals, so equal objects get equal hash codes; a null config
      // contributes 0.
      result = 31 * result + (getTipConfig() != null ? getTipConfig().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "AnyToTipSubmitted(actionId=" + getActionId() + "){"
          + "tipConfig=" + getTipConfig()
          + "}";
    }
  }

  public static class ActionAnyToMessageEntry implements NavDirections {
    /**
     * Stays empty until setShowKeyboardOnCreate is called; the getters and getArguments treat an
     * absent entry as false.
     */
    private final HashMap arguments = new HashMap();

    private ActionAnyToMessageEntry() {
    }

    public ActionAnyToMessageEntry setShowKeyboardOnCreate(boolean showKeyboardOnCreate) {
      this.arguments.put("showKeyboardOnCreate", showKeyboardOnCreate);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("showKeyboardOnCreate")) {
        // The stored value is a boxed Boolean, and this cast unboxes it.
        boolean showKeyboardOnCreate = (boolean) arguments.get("showKeyboardOnCreate");
        __result.putBoolean("showKeyboardOnCreate", showKeyboardOnCreate);
      } else {
        // Without this default the destination would receive no entry at all when the flag was
        // never set.
        __result.putBoolean("showKeyboardOnCreate", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_any_to_message_entry;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowKeyboardOnCreate() {
      // Boolean.TRUE.equals yields false for a missing entry, so an unset flag reads the same as
      // false.
      return Boolean.TRUE.equals(arguments.get("showKeyboardOnCreate"));
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAnyToMessageEntry that = (ActionAnyToMessageEntry) object;
      // A never-set flag and one set to false give the same Bundle and hash code but are unequal
      // here, because presence is compared first.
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
      // For example, true gives 31 * (31 * 1 + 1) = 992 plus the action id, and false gives 961
      // plus the action id.
      result = 31 * result + (getShowKeyboardOnCreate() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAnyToMessageEntry(actionId=" + getActionId() + "){"
          + "showKeyboardOnCreate=" + getShowKeyboardOnCreate()
          + "}";
    }
  }
}
