/*
 * Marks a property; source retention drops it from compiled output.
 */
package com.dorralio.annotations

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.PROPERTY

@Target(PROPERTY)
@Retention(SOURCE)
annotation class RouteQuery
