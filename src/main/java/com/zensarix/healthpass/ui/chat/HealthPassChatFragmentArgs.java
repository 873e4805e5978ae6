/*
 * Carries the one required healthPassId navigation argument for the chat screen, kept as a string
 * in an untyped map. fromBundle and fromSavedStateHandle read and validate it from incoming state,
 * getHealthPassId reads it back, and toBundle and toSavedStateHandle write it out again under the
 * same key. The nested Builder creates or copies an instance and replaces the id, passing its map
 * to the private constructor on build. Equality and hashing depend only on the id value.
 */
package com.zensarix.healthpass.ui.chat;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HealthPassChatFragmentArgs implements NavArgs {
  /**
   * Maps argument name to value; every public way of creating an instance puts a non-null
   * healthPassId here.
   */
  private final HashMap arguments = new HashMap();

  private HealthPassChatFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private HealthPassChatFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HealthPassChatFragmentArgs fromBundle(Bundle bundle) {
    HealthPassChatFragmentArgs __result = new HealthPassChatFragmentArgs();
    // Needs a non-null bundle; the class loader is set before any read so the bundle unpacks with
    // this app's classes.
    bundle.setClassLoader(HealthPassChatFragmentArgs.class.getClassLoader());
    // A missing key and a key mapped to null both fail with IllegalArgumentException, since the
    // argument has no default; a bundle holding healthPassId=null reaches the null check, not the
    // missing-key branch.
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
  public static HealthPassChatFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    HealthPassChatFragmentArgs __result = new HealthPassChatFragmentArgs();
    String healthPassId;
    // Same rules as fromBundle, but read from a SavedStateHandle, which needs no class loader.
    if (savedStateHandle.contains("healthPassId")) {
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
    Bundle __result = new Bundle();
    // The key check only matters for an empty map; instances built by the public paths carry the
    // id, so the result then has one string entry.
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
    HealthPassChatFragmentArgs that = (HealthPassChatFragmentArgs) object;
    // Presence is compared before value so that an instance lacking the key differs from one
    // holding it; the null-safe value comparison then decides.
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
    // Starts from 1 and mixes in the id hash, 0 for null; for id "a" (hash 97) the result is 31 *
    // 1 + 97 = 128.
    result = 31 * result + (getHealthPassId() != null ? getHealthPassId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HealthPassChatFragmentArgs{"
        + "healthPassId=" + getHealthPassId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(HealthPassChatFragmentArgs original) {
      // Copies the original's map, so later setter calls on the builder leave the original
      // instance unchanged.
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
    public HealthPassChatFragmentArgs build() {
      // The private constructor copies this map, so changing the builder after build does not
      // alter the returned instance.
      HealthPassChatFragmentArgs result = new HealthPassChatFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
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
