/*
 * Formats durations as zero-padded clock strings that include an hours field only when the
 * duration reaches one hour. The seconds entry points multiply by 1000 and hand off to the
 * millisecond formatters.
 */
package com.zensarix.utils;

import java.util.concurrent.TimeUnit;

public class UnitFormat {

  /**
   * Patterns shared by both formatters; each field is at least two digits wide.
   */
  static String hh_mm_ss = "%02d:%02d:%02d";
  static String mm_ss = "%02d:%02d";
  static String ss = "%02d";

  /**
   * Hours do not wrap at 24, so 90,000,000 ms gives 25:00:00. Example: 3,725,000 ms gives
   * 01:02:05, and 65,000 ms gives 01:05.
   */
  public static String millisToMMSS(long millis) {
    long hours = TimeUnit.MILLISECONDS.toHours(millis);
    // This is total minutes, not the remainder; the modulo below removes whole hours, so 3,725,000
    // ms gives 62 here and 02 in the output.
    long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
    return hours > 0
           ? String.format(hh_mm_ss,
            hours,
            minutes % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1))
           : String.format(mm_ss,
            minutes % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
  }

  /**
   * Also drops the minutes field below one minute: 45,000 ms gives 45, 65,000 ms gives 01:05 and
   * 3,725,000 ms gives 01:02:05.
   */
  private static String millisToMMSSHideZeros(long millis) {
    long hours = TimeUnit.MILLISECONDS.toHours(millis);
    long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
    return hours > 0
           ? String.format(hh_mm_ss,
            hours,
            minutes % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1))
           : minutes > 0
             ? String.format(mm_ss,
            minutes % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1))
             : String.format(ss,
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
  }

  public static String secondsToMMSS(long seconds) {
    return millisToMMSS(seconds * 1000);
  }

  public static String secondsToMMSSHideZeros(long seconds) {
    return millisToMMSSHideZeros(seconds * 1000);
  }
}
