/*
 * Static console output helpers gated by three flags, plus small conversions between dotted class
 * names and type descriptors. Most print methods need logging set, while printIfActive and
 * printWithoutNewline use shouldPrint, which also passes when forced is set or muted is clear.
 */
package com.fullstory.dexmunger;

import java.net.URL;
import java.text.DecimalFormat;

public final class TypefaceLog {
  private static boolean logging;
  private static boolean forced;
  private static boolean muted;
  /**
   * Groups digits in threes with the default locale's separator, for example 1234567 as
   * "1,234,567" in an English locale.
   */
  private static final DecimalFormat NUMBER_FORMAT = new DecimalFormat("#,###");

  public static String formatNumber(long count) {
    return NUMBER_FORMAT.format(count);
  }

  public static String toStringOrNull(CharSequence value) {
    return value == null ? null : value.toString();
  }

  public static void printBuilder(StringBuilder s) {
    if (logging) {
      System.out.println(s);
    }
  }

  public static void printBlankLine() {
    if (logging) {
      System.out.println();
    }
  }

  public static void printLine(String s) {
    if (logging) {
      System.out.println(s);
    }
  }

  public static void printIfActive(String s) {
    if (shouldPrint()) {
      System.out.println(s);
    }
  }

  public static void printUrl(URL url) {
    if (logging) {
      System.out.println(url);
    }
  }

  public static void setForced(boolean newForced) {
    forced = newForced;
  }

  public static void setLogging(boolean newLogging) {
    logging = newLogging;
  }

  public static void mute(boolean newMuted) {
    muted = newMuted;
  }

  public static boolean shouldPrint() {
    // With all three flags at their default false this is true, so output appears until mute(true)
    // is called.
    return logging || forced || !muted;
  }

  public static void printWithoutNewline(String s) {
    if (shouldPrint()) {
      System.out.print(s);
      // Flushes because no newline follows that would otherwise push the text out.
      System.out.flush();
    }
  }

  public static String toInternalName(String className) {
    if (className == null) {
      return null;
    }

    String internalClassName = className.replace('.', '/');
    // A name without dots comes back unchanged, with no L and ; wrapper, while "a.b.C" becomes
    // "La/b/C;".
    if (internalClassName.equals(className)) {
      return className;
    }

    return "L" + internalClassName + ";";
  }

  public static String toClassName(String internalName) {
    if (internalName == null) {
      return null;
    }

    // Each wrapper character is stripped on its own, so "La/b/C;" gives "a.b.C".
    if (internalName.startsWith("L")) {
      internalName = internalName.substring(1);
    }

    if (internalName.endsWith(";")) {
      internalName = internalName.substring(0, internalName.length() - 1);
    }

    return internalName.replace('/', '.');
  }
}
