/*
 * Pulls the assisted-injection bindings of AssistedInject_AppAssistedInjectModule into the graph.
 */
package com.zensarix.app.di.modules

import dagger.Module

@Module(includes = [AssistedInject_AppAssistedInjectModule::class])
interface AppAssistedInjectModule
