package com.zensarix.app.helper;

import com.zensarix.app.ZensaRixApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * App module to provide everything related to application
 */
@Module
public class AppModule {

    private ZensaRixApplication zensaRixApplication;

    /**
     * Every binding that asks for ZensaRixApplication receives this one instance passed in here.
     */
    public AppModule(ZensaRixApplication zensaRixApplication){
        this.zensaRixApplication = zensaRixApplication;
    }
    @Provides
    @Singleton
    ZensaRixApplication provideApplication(){
        return zensaRixApplication;
    }
}
