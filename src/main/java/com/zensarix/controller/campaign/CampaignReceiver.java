package com.zensarix.controller.campaign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefAppInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.inject.Inject;

/*
 * Stores the decoded install referrer and notifies local listeners.
 */
public class CampaignReceiver extends BroadcastReceiver {

    @Inject
    PrefAppInfo prefAppInfo;

    /**
     * Injection runs here. If NetComponent is not set up yet, the exception is swallowed and
     * prefAppInfo stays unset until onReceive retries it.
     */
    public CampaignReceiver() {
        try {
            NetComponent.getInstance().inject(this);
        } catch (Exception e) {  //catch exception if the net component is not initialized.
        }
    }

    public static final String TAG = "CampaignReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        // A broadcast without a "referrer" extra is ignored: nothing is stored and no local
        // broadcast is sent.
        String rawReferrer = intent.getStringExtra("referrer");
        InstrumentInjector.log_v(TAG, "received campaign broadcast");
        if (rawReferrer != null) {

            InstrumentInjector.log_v(TAG, "raw: " + rawReferrer);

            if (prefAppInfo == null) {
                try {
                    NetComponent.getInstance().inject(this);
                } catch (Exception e) {  //net component still not initialized.
                }
                if (prefAppInfo == null) {
                    return;
                }
            }


            try {
                // The referrer arrives URL-encoded. For example, "utm_source%3Dmail" decodes to
                // "utm_source=mail".
                String decodedReferrer = URLDecoder.decode(rawReferrer, "UTF-8");
                InstrumentInjector.log_v(TAG, "decoded: " + decodedReferrer);

                // Stored before the local broadcast, so listeners that read the preference see the
                // new value.
                prefAppInfo.setReferrer(decodedReferrer);

                Intent localIntent = new Intent();
                localIntent.setAction("com.zensarix.activities.campainglocalreceiver");
                context.sendBroadcast(localIntent);

            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

}
