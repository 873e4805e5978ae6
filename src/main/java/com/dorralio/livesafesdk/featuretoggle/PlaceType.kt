/*
 * Data holder for an id, a name and a description, each with a default.
 */
package com.dorralio.livesafesdk.featuretoggle

data class PlaceType(val id: Int = 0,
                     val name: String = "",
                     val description: String = "")
