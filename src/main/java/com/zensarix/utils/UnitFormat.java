package com.zensarix.utils;

import java.util.concurrent.TimeUnit;

public class UnitFormat {

  static String hh_mm_ss = "%02d:%02d:%02d";
  static String mm_ss = "%02d:%02d";
  static String ss = "%02d";

  /**
   * The parameter holds milliseconds despite its name. Hours do not wrap at 24, so 90,000,000 ms
   * gives 25:00:00. Example: 3,725,000 ms gives 01:02:05, and 65,000 ms gives 01:05.
   */
  public static String millisToMMSS(long seconds) {
    long hours = TimeUnit.MILLISECONDS.toHours(seconds);
    long minutes = TimeUnit.MILLISECONDS.toMinutes(seconds);
    return hours > 0
           ? String.format(hh_mm_ss,
            hours,
            minutes % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(seconds) % TimeUnit.MINUTES.toSeconds(1))
           : String.format(mm_ss,
            minutes % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(seconds) % TimeUnit.MINUTES.toSeconds(1));
  }

  /**
   * Leading zero fields are dropped: 5 s gives 05, and 65 s gives 01:05.
   */
  private static String millisToMMSSHideZeros(long seconds) {
    long hours = TimeUnit.MILLISECONDS.toHours(seconds);
    long minutes = TimeUnit.MILLISECONDS.toMinutes(seconds);
    return hours > 0
           ? String.format(hh_mm_ss,
            hours,
            minutes % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(seconds) % TimeUnit.MINUTES.toSeconds(1))
           : minutes > 0
             ? String.format(mm_ss,
            minutes % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(seconds) % TimeUnit.MINUTES.toSeconds(1))
             : String.format(ss,
                TimeUnit.MILLISECONDS.toSeconds(seconds) % TimeUnit.MINUTES.toSeconds(1));
  }

  public static String secondsToMMSS(long seconds) {
    return millisToMMSS(seconds * 1000);
  }

  public static String secondsToMMSSHideZeros(long seconds) {
    return millisToMMSSHideZeros(seconds * 1000);
  }
}
