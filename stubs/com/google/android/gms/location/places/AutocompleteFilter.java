// Stand-in for the legacy Places AutocompleteFilter (restricts autocomplete results).
package com.google.android.gms.location.places;

public class AutocompleteFilter {}
