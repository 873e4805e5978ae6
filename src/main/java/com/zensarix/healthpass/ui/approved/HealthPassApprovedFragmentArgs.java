/*
 * Holds the two String navigation arguments, createdDate and healthPassId, for the approved-pass
 * screen and converts them to and from a Bundle or a SavedStateHandle. Both arguments are stored
 * in one HashMap keyed by their names. fromBundle and fromSavedStateHandle read a destination's
 * incoming arguments, and toBundle and toSavedStateHandle write the same keys back. Builder
 * assembles a new instance from scratch or copies an existing one. Every path that creates an
 * instance rejects a missing key or a null value, so each instance holds both strings.
 */
package com.zensarix.healthpass.ui.approved;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HealthPassApprovedFragmentArgs implements NavArgs {
  /**
   * A raw map keyed by argument name; values are cast back to String by the getters, so only
   * Strings may be put under these keys.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private HealthPassApprovedFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private HealthPassApprovedFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static HealthPassApprovedFragmentArgs fromBundle(Bundle bundle) {
    HealthPassApprovedFragmentArgs __result = new HealthPassApprovedFragmentArgs();
    // The Bundle uses this class loader when it unparcels its contents, and it is set before any
    // key is read.
    bundle.setClassLoader(HealthPassApprovedFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("createdDate")) {
      String createdDate;
      // Bundle.getString yields null for a value of a type other than String, so such a value
      // fails the null check below.
      createdDate = bundle.getString("createdDate");
      if (createdDate == null) {
        throw new IllegalArgumentException("Argument \"createdDate\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("createdDate", createdDate);
    } else {
      throw new IllegalArgumentException("Required argument \"createdDate\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("healthPassId")) {
      String healthPassId;
      healthPassId = bundle.getString("healthPassId");
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("healthPassId", healthPassId);
    } else {
      throw new IllegalArgumentException("Required argument \"healthPassId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HealthPassApprovedFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    HealthPassApprovedFragmentArgs __result = new HealthPassApprovedFragmentArgs();
    if (savedStateHandle.contains("createdDate")) {
      String createdDate;
      createdDate = savedStateHandle.get("createdDate");
      if (createdDate == null) {
        throw new IllegalArgumentException("Argument \"createdDate\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("createdDate", createdDate);
    } else {
      throw new IllegalArgumentException("Required argument \"createdDate\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("healthPassId")) {
      String healthPassId;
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
  public String getCreatedDate() {
    // This is non-null for every instance, because each path that creates one requires both keys.
    return (String) arguments.get("createdDate");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getHealthPassId() {
    return (String) arguments.get("healthPassId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("createdDate")) {
      String createdDate = (String) arguments.get("createdDate");
      __result.set("createdDate", createdDate);
    }
    if (arguments.containsKey("healthPassId")) {
      String healthPassId = (String) arguments.get("healthPassId");
      __result.set("healthPassId", healthPassId);
    }
    return __result;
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
    HealthPassApprovedFragmentArgs that = (HealthPassApprovedFragmentArgs) object;
    // Key presence is compared first, so an entry that is missing and one that holds null are told
    // apart.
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
    return true;
  }

  @Override
  public int hashCode() {
    // This combines the two values in the standard 31-multiplier way; for createdDate "a" (hash
    // 97) and healthPassId "b" (hash 98) it computes 31*1+97 = 128, then 31*128+98 = 4066.
    int result = 1;
    result = 31 * result + (getCreatedDate() != null ? getCreatedDate().hashCode() : 0);
    result = 31 * result + (getHealthPassId() != null ? getHealthPassId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HealthPassApprovedFragmentArgs{"
        + "createdDate=" + getCreatedDate()
        + ", healthPassId=" + getHealthPassId()
        + "}";
  }

  /**
   * A mutable counterpart used to assemble or modify arguments before build() freezes them into a
   * new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(HealthPassApprovedFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String createdDate, @NonNull String healthPassId) {
      if (createdDate == null) {
        throw new IllegalArgumentException("Argument \"createdDate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("createdDate", createdDate);
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
    }

    @NonNull
    public HealthPassApprovedFragmentArgs build() {
      HealthPassApprovedFragmentArgs result = new HealthPassApprovedFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCreatedDate(@NonNull String createdDate) {
      if (createdDate == null) {
        throw new IllegalArgumentException("Argument \"createdDate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("createdDate", createdDate);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setHealthPassId(@NonNull String healthPassId) {
      if (healthPassId == null) {
        throw new IllegalArgumentException("Argument \"healthPassId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("healthPassId", healthPassId);
      return this;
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
  }
}
