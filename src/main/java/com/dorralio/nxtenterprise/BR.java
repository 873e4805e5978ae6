/*
 * Declares a single public integer constant, _all, fixed at zero.
 */
package com.dorralio.nxtenterprise;

public class BR {
  public static final int _all = 0;
}
