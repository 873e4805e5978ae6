/*
 * Holds the data binding variable ids for this module; only the catch-all id 0 is defined.
 */
package com.zensarix.authentication;

public class BR {
  public static final int _all = 0;
}
