/*
 * Empty base interface, extended by the places widget's nested listener.
 */
package com.zensarix.view.custom;

interface AutocompleteListener {
 }
