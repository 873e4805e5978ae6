package com.dorralio.connect.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

/**
 * Scope annotation for the Connect Dagger component
 *
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ConnectScope
