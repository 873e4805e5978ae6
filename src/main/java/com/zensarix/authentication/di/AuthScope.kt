/*
 * Dagger scope: a binding marked with it is created once per AuthComponent.
 */
package com.zensarix.authentication.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthScope
