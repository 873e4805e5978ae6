/*
 * Lists one binding variable id, _all, with value 0.
 */
package com.zensarix.healthpass;

public class BR {
  public static final int _all = 0;
}
