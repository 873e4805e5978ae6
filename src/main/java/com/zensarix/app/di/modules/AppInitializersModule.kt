/*
 * Adds six Initializer implementations (Branch, Segment, Firebase Analytics, push, Timber and
 * Crashlytics) to a single Set<Initializer> multibinding. Code that injects that set receives all
 * six without naming any concrete class. Each @Binds line only maps an implementation to the
 * interface, so every implementation must itself be obtainable from the graph, for example through
 * an injectable constructor. To add or remove a startup step, add or remove one @Binds @IntoSet
 * method here.
 */
package com.zensarix.app.di.modules

import com.zensarix.app.initializer.BranchInitializer
import com.zensarix.app.initializer.CrashlyticsInitializer
import com.zensarix.app.initializer.FirebaseAnalyticsInitializer
import com.zensarix.app.initializer.Initializer
import com.zensarix.app.initializer.PushInitializer
import com.zensarix.app.initializer.SegmentInitializer
import com.zensarix.app.initializer.TimberInitializer

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class AppInitializersModule {

    @Binds
    @IntoSet
    abstract fun providesBranchInitializer(impl: BranchInitializer): Initializer

    @Binds
    @IntoSet
    abstract fun providesSegmentInitializer(impl: SegmentInitializer): Initializer

    @Binds
    @IntoSet
    abstract fun providesFirebaseAnalyticsInitializer(impl: FirebaseAnalyticsInitializer): Initializer

    @Binds
    @IntoSet
    abstract fun providesPushInitializer(impl: PushInitializer): Initializer

    @Binds
    @IntoSet
    abstract fun bindsTimberInitializer(impl: TimberInitializer): Initializer

    @Binds
    @IntoSet
    abstract fun providesCrashlyticsInitializer(impl: CrashlyticsInitializer): Initializer

}
