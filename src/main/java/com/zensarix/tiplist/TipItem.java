/*
 * Holds one package-visible name string and has no behavior.
 */
package com.zensarix.tiplist;

public class TipItem
{
  String name;
}
