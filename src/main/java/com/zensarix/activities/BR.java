/*
 * Holds the one data binding id this module defines: _all, zero.
 */
package com.zensarix.activities;

public class BR {
  public static final int _all = 0;
}
