/*
 * Holds the single required healthPassId argument of the submitted screen and converts it between
 * a Bundle, a SavedStateHandle and this object. fromBundle and fromSavedStateHandle refuse a
 * missing key or a null value with IllegalArgumentException, so any object they return has a
 * non-null id. toBundle and toSavedStateHandle write the id back under the same key. The Builder
 * copies entries into its own map and build copies them again, so setters called after build do
 * not change objects already built.
 */
package com.zensarix.healthpass.ui.submitted;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HealthPassSubmittedFragmentArgs implements NavArgs {
  /**
   * Values are keyed by argument name; getHealthPassId casts the stored Object back to String.
   */
  private final HashMap arguments = new HashMap();

  private HealthPassSubmittedFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private HealthPassSubmittedFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so the new object does not share the Builder's map.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HealthPassSubmittedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HealthPassSubmittedFragmentArgs __result = new HealthPassSubmittedFragmentArgs();
    // The class loader is set before any value is read, so values that must be unparcelled load
    // with this app's classes.
    bundle.setClassLoader(HealthPassSubmittedFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("healthPassId")) {
      String healthPassId;
      // Bundle.getString also returns null when the key holds a value of another type, so a wrong
      // type fails the null check below.
      healthPassId = bundle.getString("healthPassId");
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("healthPassId", healthPassId);
    } else {
      // No default exists for healthPassId, so an absent key is an error rather than a fallback.
      throw new IllegalArgumentException("Required argument \"healthPassId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HealthPassSubmittedFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    HealthPassSubmittedFragmentArgs __result = new HealthPassSubmittedFragmentArgs();
    if (savedStateHandle.contains("healthPassId")) {
      String healthPassId;
      // The value is cast to String on assignment, so a value of another type throws
      // ClassCastException instead of reaching the null check.
      healthPassId = savedStateHandle.get("healthPassId");
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("healthPassId", healthPassId);
    } else {
      throw new IllegalArgumentException("Required argument \"healthPassId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getHealthPassId() {
    return (String) arguments.get("healthPassId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("healthPassId")) {
      String healthPassId = (String) arguments.get("healthPassId");
      __outBundle.putString("healthPassId", healthPassId);
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("healthPassId")) {
      String healthPassId = (String) arguments.get("healthPassId");
      __outSavedStateHandle.set("healthPassId", healthPassId);
    }
    return __outSavedStateHandle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    HealthPassSubmittedFragmentArgs that = (HealthPassSubmittedFragmentArgs) object;
    // Compares key presence, then the ids with null-safe String.equals; unlike the direction
    // classes there is no action id to compare.
    if (arguments.containsKey("healthPassId") != that.arguments.containsKey("healthPassId")) {
      return false;
    }
    if (getHealthPassId() != null ? !getHealthPassId().equals(that.getHealthPassId()) : that.getHealthPassId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For the id "a" (hash 97) the result is 31 * 1 + 97 = 128.
    result = 31 * result + (getHealthPassId() != null ? getHealthPassId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HealthPassSubmittedFragmentArgs{"
        + "healthPassId=" + getHealthPassId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(HealthPassSubmittedFragmentArgs original) {
      // Starts from a copy of an existing object's entries; later setters on this Builder leave
      // the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
   public Builder(@NonNull String healthPassId) {
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
    }

    @NonNull
    public HealthPassSubmittedFragmentArgs build() {
      HealthPassSubmittedFragmentArgs result = new HealthPassSubmittedFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setHealthPassId(@NonNull String healthPassId) {
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getHealthPassId() {
      return (String) arguments.get("healthPassId");
    }
  }
}
