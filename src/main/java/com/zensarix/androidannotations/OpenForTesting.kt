/*
 * Marker annotation, kept at runtime, that can be applied only to classes.
 */
package com.zensarix.androidannotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class OpenForTesting
