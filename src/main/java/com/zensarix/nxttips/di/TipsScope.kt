/*
 * Scope annotation for bindings held once per TipsComponent instance, retained at runtime.
 */
package com.zensarix.nxttips.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TipsScope
