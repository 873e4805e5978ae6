/*
 * Carries one navigation argument, an int initialPosition, in a HashMap and converts it to and
 * from a Bundle and a SavedStateHandle. Every read and write path falls back to 0 when the key is
 * absent, so a screen opened without the argument starts at position 0. Builder either starts
 * empty or copies another instance's map. build copies that map again into a new instance, so
 * later builder calls leave args that were already built unchanged.
 */
package com.zensarix.ui.homescreen;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HomescreenPagerFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by the string "initialPosition"; values are boxed Integers and are unboxed by
   * casts on read.
   */
  private final HashMap arguments = new HashMap();

  private HomescreenPagerFragmentArgs() {
  }

  /**
   * Copies the entries, so the new instance shares no map with the Builder that produced it.
   */
  private HomescreenPagerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static HomescreenPagerFragmentArgs fromBundle(Bundle bundle) {
    HomescreenPagerFragmentArgs __result = new HomescreenPagerFragmentArgs();
    bundle.setClassLoader(HomescreenPagerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("initialPosition")) {
      int initialPosition;
      initialPosition = bundle.getInt("initialPosition");
      __result.arguments.put("initialPosition", initialPosition);
    } else {
      // Absent key gives 0: an empty bundle yields getInitialPosition() == 0.
      __result.arguments.put("initialPosition", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static HomescreenPagerFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    HomescreenPagerFragmentArgs __result = new HomescreenPagerFragmentArgs();
    if (savedStateHandle.contains("initialPosition")) {
      int initialPosition;
      // The stored value is unboxed into an int, so it must be a non-null Integer.
      initialPosition = savedStateHandle.get("initialPosition");
      __result.arguments.put("initialPosition", initialPosition);
    } else {
      __result.arguments.put("initialPosition", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getInitialPosition() {
    // Requires the key to be present. fromBundle and fromSavedStateHandle always put it; args from
    // a Builder need setInitialPosition first.
    return (int) arguments.get("initialPosition");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A bundle produced here always carries the key; a position of 5 read back through fromBundle
    // is again 5.
    if (arguments.containsKey("initialPosition")) {
      int initialPosition = (int) arguments.get("initialPosition");
      __result.putInt("initialPosition", initialPosition);
    } else {
      __result.putInt("initialPosition", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle for a SavedStateHandle, writing 0 when the key is absent.
    if (arguments.containsKey("initialPosition")) {
      int initialPosition = (int) arguments.get("initialPosition");
      __result.set("initialPosition", initialPosition);
    } else {
      __result.set("initialPosition", 0);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    HomescreenPagerFragmentArgs that = (HomescreenPagerFragmentArgs) object;
    // Two args are equal only when both have or both lack the key, and their positions match.
    if (arguments.containsKey("initialPosition") != that.arguments.containsKey("initialPosition")) {
      return false;
    }
    if (getInitialPosition() != that.getInitialPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the position feeds the hash, matching equals: position 3 gives 31 * 1 + 3 = 34.
    result = 31 * result + getInitialPosition();
    return result;
  }

  @Override
  public String toString() {
    return "HomescreenPagerFragmentArgs{"
        + "initialPosition=" + getInitialPosition()
        + "}";
  }

  public static final class Builder {
    /**
     * Builder keeps its own map; the copying constructor starts it from another instance's
     * entries.
     */
    private final HashMap arguments = new HashMap();

    public Builder(HomescreenPagerFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    public HomescreenPagerFragmentArgs build() {
      // The map is copied here, so setting a new position after build leaves earlier results
      // unchanged.
      HomescreenPagerFragmentArgs result = new HomescreenPagerFragmentArgs(arguments);
      return result;
    }

    public Builder setInitialPosition(int initialPosition) {
      this.arguments.put("initialPosition", initialPosition);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getInitialPosition() {
      // Same precondition as the outer getter: setInitialPosition must have been called, or the
      // source args must hold the key.
      return (int) arguments.get("initialPosition");
    }
  }
}
