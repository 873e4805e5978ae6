/*
 * Pulls the AssistedInject-generated bindings into the tips graph through Dagger's includes.
 */
package com.zensarix.nxttips.di

import dagger.Module

@Module(
    includes = [
        AssistedInject_TipsAssistedInjectModule::class
    ]
)
class TipsAssistedInjectModule
