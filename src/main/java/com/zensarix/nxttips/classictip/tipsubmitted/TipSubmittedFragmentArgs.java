/*
 * Holds the one required TipConfig argument for the tip-submitted screen and converts it to and
 * from a Bundle or a SavedStateHandle. The readers fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when "tipConfig" is missing or null, and Builder rejects null, so
 * getTipConfig on any instance built by these paths returns a non-null value. Values live in a map
 * under the key "tipConfig", and that same key is used in every Bundle and handle that is read or
 * written.
 */
package com.zensarix.nxttips.classictip.tipsubmitted;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.zensarix.nxttips.classictip.models.TipConfig;

import java.io.Serializable;
import java.util.HashMap;

public class TipSubmittedFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name, with "tipConfig" the only key, so every read casts the value
   * back to TipConfig.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two readers, which fill the map themselves after their checks pass.
   */
  private TipSubmittedFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later setTipConfig calls on the
   * builder do not change an instance that was already built.
   */
  private TipSubmittedFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TipSubmittedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TipSubmittedFragmentArgs __result = new TipSubmittedFragmentArgs();
    // Lets the Bundle find the TipConfig class through the app's class loader when it unparcels
    // the value; without this, reading a custom Parcelable can fail with ClassNotFoundException.
    bundle.setClassLoader(TipSubmittedFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tipConfig")) {
      // This checks the TipConfig class and not the stored value, so it gives the same result on
      // every call.
      if (!Parcelable.class.isAssignableFrom(TipConfig.class) &&
          !Serializable.class.isAssignableFrom(TipConfig.class)) {
        throw new UnsupportedOperationException(TipConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      TipConfig tipConfig;
      // Bundle.get returns whatever object was stored, so a value of another type fails here with
      // ClassCastException rather than being caught by the checks below.
      tipConfig = (TipConfig) bundle.get("tipConfig");
      if (tipConfig == null) {
        throw new IllegalArgumentException("Argument \"tipConfig\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tipConfig", tipConfig);
    } else {
      // There is no default value, so a Bundle without the key is rejected instead of producing an
      // empty args object.
      throw new IllegalArgumentException("Required argument \"tipConfig\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TipSubmittedFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TipSubmittedFragmentArgs __result = new TipSubmittedFragmentArgs();
    // Unlike fromBundle, no class loader is set here, because the handle already holds objects and
    // does not unparcel them.
    if (savedStateHandle.contains("tipConfig")) {
      TipConfig tipConfig;
      tipConfig = savedStateHandle.<TipConfig>get("tipConfig");
      if (tipConfig == null) {
        throw new IllegalArgumentException("Argument \"tipConfig\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tipConfig", tipConfig);
    } else {
      throw new IllegalArgumentException("Required argument \"tipConfig\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TipConfig getTipConfig() {
    return (TipConfig) arguments.get("tipConfig");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("tipConfig")) {
      TipConfig tipConfig = (TipConfig) arguments.get("tipConfig");
      // A null value would also take this Parcelable branch, since casting null always succeeds;
      // Serializable is only tried when TipConfig is not Parcelable.
      if (Parcelable.class.isAssignableFrom(TipConfig.class) || tipConfig == null) {
        __result.putParcelable("tipConfig", (Parcelable) Parcelable.class.cast(tipConfig));
      } else if (Serializable.class.isAssignableFrom(TipConfig.class)) {
        __result.putSerializable("tipConfig", (Serializable) Serializable.class.cast(tipConfig));
      } else {
        throw new UnsupportedOperationException(TipConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("tipConfig")) {
      TipConfig tipConfig = (TipConfig) arguments.get("tipConfig");
      // Uses the same type choice as toBundle, so a round trip through either container stores the
      // value the same way.
      if (Parcelable.class.isAssignableFrom(TipConfig.class) || tipConfig == null) {
        __result.set("tipConfig", (Parcelable) Parcelable.class.cast(tipConfig));
      } else if (Serializable.class.isAssignableFrom(TipConfig.class)) {
        __result.set("tipConfig", (Serializable) Serializable.class.cast(tipConfig));
      } else {
        throw new UnsupportedOperationException(TipConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    TipSubmittedFragmentArgs that = (TipSubmittedFragmentArgs) object;
    // Equality depends only on whether "tipConfig" is present and on TipConfig.equals, so two args
    // wrapping equal configs are equal even when they are separate objects.
    if (arguments.containsKey("tipConfig") != that.arguments.containsKey("tipConfig")) {
      return false;
    }
    if (getTipConfig() != null ? !getTipConfig().equals(that.getTipConfig()) : that.getTipConfig() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Matches equals: with a null config the result is 31 * 1 + 0 = 31, otherwise 31 plus the
    // config's own hash.
    result = 31 * result + (getTipConfig() != null ? getTipConfig().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TipSubmittedFragmentArgs{"
        + "tipConfig=" + getTipConfig()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the map entries of the original, so the new builder shares the same TipConfig object
     * and does not clone it.
     */
    public Builder(@SuppressWarnings("unused") @NonNull TipSubmittedFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The config is required when the builder is created, so build() can never produce args
     * without "tipConfig".
     */
    public Builder(@NonNull TipConfig tipConfig) {
      if (tipConfig == null) {
        throw new IllegalArgumentException("Argument \"tipConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tipConfig", tipConfig);
    }

    @NonNull
    public TipSubmittedFragmentArgs build() {
      TipSubmittedFragmentArgs result = new TipSubmittedFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTipConfig(@NonNull TipConfig tipConfig) {
      if (tipConfig == null) {
        throw new IllegalArgumentException("Argument \"tipConfig\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier value under the same key and returns the builder so calls can be
      // chained.
      this.arguments.put("tipConfig", tipConfig);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TipConfig getTipConfig() {
      return (TipConfig) arguments.get("tipConfig");
    }
  }
}
