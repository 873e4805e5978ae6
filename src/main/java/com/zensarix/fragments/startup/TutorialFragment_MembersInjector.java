/*
 * Assigns the given PrefAppInfo straight into the tutorial fragment's package-visible field.
 */
package com.zensarix.fragments.startup;

import com.zensarix.model.preferences.objects.PrefAppInfo;

public final class TutorialFragment_MembersInjector {
  public static void injectPrefAppInfo(TutorialFragment instance, PrefAppInfo prefAppInfo) {
    instance.prefAppInfo = prefAppInfo;
  }
}
