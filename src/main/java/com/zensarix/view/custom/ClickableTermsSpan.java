/*
 * A link span whose tap opens the stored URL through the activity's openCustomTab helper instead
 * of URLSpan's default handling.
 */
package com.zensarix.view.custom;

import android.app.Activity;
import android.text.style.URLSpan;
import android.view.View;

import com.zensarix.utils.ActivityExtensionsKt;

public class ClickableTermsSpan extends URLSpan {
    Activity zensaRixActivity;
    String url;

    public ClickableTermsSpan(Activity zensaRixActivity, String url) {
        // The URL also goes to URLSpan, so getURL returns it.
        super(url);
        this.url = url;
        this.zensaRixActivity = zensaRixActivity;
    }

    @Override
    public void onClick(View widget) {
        ActivityExtensionsKt.openCustomTab(zensaRixActivity, url);
    }
}
