/*
 * Empty public class that declares no fields, methods or constructors.
 */
package com.zensarix.tiplist;

public class TipListWebService
{
}
