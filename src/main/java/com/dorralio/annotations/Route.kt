/*
 * Marks a class with a URL and an argument class, which defaults to NoArgs; kept in source only.
 */
package com.dorralio.annotations

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.CLASS
import kotlin.reflect.KClass

@Target(CLASS)
@Retention(SOURCE)
annotation class Route(
	val argsClass: KClass<*> = NoArgs::class,
	val url: String
)
