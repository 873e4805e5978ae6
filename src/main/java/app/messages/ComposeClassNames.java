/*
 * Holds the AndroidComposeView class name converted by TypefaceLog.toInternalName, shared by
 * ComposeViewRule and ComposeViewProcessor.
 */
package app.messages;

import com.fullstory.dexmunger.TypefaceLog;

public final class ComposeClassNames {
  public static final String androidComposeViewName =
      TypefaceLog.toInternalName("androidx.compose.ui.platform.AndroidComposeView");
}
