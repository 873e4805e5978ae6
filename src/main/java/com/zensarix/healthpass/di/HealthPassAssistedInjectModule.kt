package com.zensarix.healthpass.di

import dagger.Module

/**
 * Includes the generated assisted-injection bindings.
 */
@Module(includes = [AssistedInject_HealthPassAssistedInjectModule::class])
class HealthPassAssistedInjectModule
