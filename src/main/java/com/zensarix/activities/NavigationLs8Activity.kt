/*
 * Adds nothing to Ls8Activity, so it behaves exactly like it.
 */
package com.zensarix.activities

class NavigationLs8Activity: Ls8Activity()
