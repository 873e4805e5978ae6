/*
 * Declares an empty public class with no fields or methods.
 */
package com.zensarix.activities;

public class DataBindingTriggerClass {
}
