/*
 * Dagger module whose only content is including its nested Bindings module, which declares no
 * bindings.
 */
package com.zensarix.app.di

import dagger.Module

@Module(includes = [BuildTypeModule.Bindings::class])
class BuildTypeModule {

    @Module
    abstract class Bindings
}
