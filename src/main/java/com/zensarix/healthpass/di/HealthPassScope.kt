/*
 * Scope annotation for bindings cached once per HealthPassComponent instance.
 */
package com.zensarix.healthpass.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class HealthPassScope
