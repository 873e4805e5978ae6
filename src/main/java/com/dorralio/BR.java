/*
 * Holds one integer constant, _all, set to zero, and no other members.
 */
package com.dorralio;

public class BR {
  public static final int _all = 0;
}
