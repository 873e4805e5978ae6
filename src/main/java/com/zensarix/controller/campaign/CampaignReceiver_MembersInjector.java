/*
 * Dagger members injector for CampaignReceiver. It holds a PrefAppInfo provider, and injectMembers
 * asks that provider for a value on every call and assigns it straight to the receiver's field,
 * which is why that field is package-visible and not private.
 */
package com.zensarix.controller.campaign;

import com.zensarix.model.preferences.objects.PrefAppInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CampaignReceiver_MembersInjector
        implements MembersInjector<CampaignReceiver> {
    private final Provider<PrefAppInfo> prefAppInfoProvider;

    public CampaignReceiver_MembersInjector(
            Provider<PrefAppInfo> prefAppInfoProvider) {
        this.prefAppInfoProvider = prefAppInfoProvider;
    }

    public static MembersInjector<CampaignReceiver> create(
            Provider<PrefAppInfo> prefAppInfoProvider) {
        return new CampaignReceiver_MembersInjector(prefAppInfoProvider);
    }

    @Override
    public void injectMembers(CampaignReceiver instance) {
        injectPrefAppInfo(instance, prefAppInfoProvider.get());
    }

    public static void injectPrefAppInfo(CampaignReceiver instance,
            PrefAppInfo prefAppInfo) {
        instance.prefAppInfo = prefAppInfo;
    }
}
