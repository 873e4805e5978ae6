/*
 * Carries the single boolean argument showKeyboardOnCreate for the message-entry screen and moves
 * it between a Bundle, a SavedStateHandle and an immutable holder. fromBundle and
 * fromSavedStateHandle read the key and store false when it is missing, so instances they make
 * always hold the key. toBundle and toSavedStateHandle write the value back with the same false
 * fallback. The nested Builder starts empty or copies an existing instance's map, and build hands
 * its map to the private constructor, which copies it.
 */
package com.zensarix.nxttips.classictip.messageentry;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TipMessageEntryFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name; equals compares whether a key is present, not only its
   * value.
   */
  private final HashMap arguments = new HashMap();

  private TipMessageEntryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TipMessageEntryFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach the built instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TipMessageEntryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TipMessageEntryFragmentArgs __result = new TipMessageEntryFragmentArgs();
    // Sets this class's loader on the bundle before any value is read from it.
    bundle.setClassLoader(TipMessageEntryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("showKeyboardOnCreate")) {
      boolean showKeyboardOnCreate;
      showKeyboardOnCreate = bundle.getBoolean("showKeyboardOnCreate");
      __result.arguments.put("showKeyboardOnCreate", showKeyboardOnCreate);
    } else {
      // An absent key is stored as false, so an instance from fromBundle always holds the key.
      __result.arguments.put("showKeyboardOnCreate", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TipMessageEntryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TipMessageEntryFragmentArgs __result = new TipMessageEntryFragmentArgs();
    if (savedStateHandle.contains("showKeyboardOnCreate")) {
      boolean showKeyboardOnCreate;
      showKeyboardOnCreate = savedStateHandle.<Boolean>get("showKeyboardOnCreate");
      __result.arguments.put("showKeyboardOnCreate", showKeyboardOnCreate);
    } else {
      __result.arguments.put("showKeyboardOnCreate", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowKeyboardOnCreate() {
    // Unboxes the stored Boolean; fromBundle and fromSavedStateHandle always store one.
    return (boolean) arguments.get("showKeyboardOnCreate");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("showKeyboardOnCreate")) {
      boolean showKeyboardOnCreate = (boolean) arguments.get("showKeyboardOnCreate");
      __result.putBoolean("showKeyboardOnCreate", showKeyboardOnCreate);
    } else {
      // Uses the same false fallback as reading, so the produced bundle always holds the key.
      __result.putBoolean("showKeyboardOnCreate", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("showKeyboardOnCreate")) {
      boolean showKeyboardOnCreate = (boolean) arguments.get("showKeyboardOnCreate");
      __result.set("showKeyboardOnCreate", showKeyboardOnCreate);
    } else {
      __result.set("showKeyboardOnCreate", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TipMessageEntryFragmentArgs that = (TipMessageEntryFragmentArgs) object;
    // Compares key presence first, before the values.
    if (arguments.containsKey("showKeyboardOnCreate") != that.arguments.containsKey("showKeyboardOnCreate")) {
      return false;
    }
    if (getShowKeyboardOnCreate() != that.getShowKeyboardOnCreate()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 31*1 plus 1 or 0, giving 32 for true and 31 for false.
    result = 31 * result + (getShowKeyboardOnCreate() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TipMessageEntryFragmentArgs{"
        + "showKeyboardOnCreate=" + getShowKeyboardOnCreate()
        + "}";
  }

  /**
   * Mutable builder; one made from an instance starts with that instance's key and value.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(TipMessageEntryFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TipMessageEntryFragmentArgs build() {
      // Passes the builder's map to the private constructor, which copies it, so the builder can
      // keep being changed and reused.
      TipMessageEntryFragmentArgs result = new TipMessageEntryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowKeyboardOnCreate(boolean showKeyboardOnCreate) {
      this.arguments.put("showKeyboardOnCreate", showKeyboardOnCreate);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowKeyboardOnCreate() {
      return (boolean) arguments.get("showKeyboardOnCreate");
    }
  }
}
