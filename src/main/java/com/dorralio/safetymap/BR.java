/*
 * Holds the single binding id constant _all, numbered 0.
 */
package com.dorralio.safetymap;

public class BR {
  public static final int _all = 0;
}
