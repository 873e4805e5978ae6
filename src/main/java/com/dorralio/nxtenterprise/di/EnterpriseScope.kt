/*
 * Runtime-retained Dagger scope that ties bindings to a single EnterpriseComponent.
 */
package com.dorralio.nxtenterprise.di

import kotlin.annotation.AnnotationRetention
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class EnterpriseScope
