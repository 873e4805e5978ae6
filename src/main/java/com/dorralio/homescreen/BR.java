package com.dorralio.homescreen;

/**
   A data binding holder class.
   Always contains _all.
 */
public class BR {
  /**
   * Id 0 stands for every bindable property at once.
   */
  public static final int _all = 0;

}
