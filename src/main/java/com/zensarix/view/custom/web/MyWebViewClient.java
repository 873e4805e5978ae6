/*
 * Routes a WebView's navigation for its ZensaRixActivity by testing each URL in a fixed order:
 * tel:, mailto:, a .pdf suffix, the app's custom scheme, then intent. A matched URL is handed to
 * another app or to the SSO flow, and true keeps the WebView from loading it; any other URL
 * returns false and loads in place. The activity is finished on an SSL error and after an SSO or
 * intent hand-off.
 */
package com.zensarix.view.custom.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.controller.utils.UtilFunctions;
import com.zensarix.organization.auth.SsoController;
import com.zensarix.organization.auth.SsoHelper;
import com.zensarix.utils.ActivityExtensionsKt;

import java.net.URISyntaxException;

public class MyWebViewClient extends WebViewClient {
	ZensaRixActivity lsActivity;

	public MyWebViewClient(ZensaRixActivity lsActivity) {
		this.lsActivity = lsActivity;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {

		// Cancel the load and open the URL in a custom tab instead.
		handler.cancel();
		ActivityExtensionsKt.openAndroidXCustomTab(lsActivity, view.getUrl());
		lsActivity.finish();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Without telephony a tel: URL skips this branch and, unless it also ends in .pdf, matches
		// nothing below and returns false for the WebView to load.
		if (url.startsWith("tel:") && UtilFunctions.isTelephonyAvailable(lsActivity)) {

			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			lsActivity.startActivity(intent);
			return true;

		} else if (url.startsWith("mailto:")) {

			// "mailto:name?subject=Hi" loses its prefix to give "name?subject=Hi", and splitting
			// at the first ? keeps "name", so query fields such as subject are dropped.
			String to = url.replaceFirst("mailto:", "").split("\\?", 2)[0];
			if (!UtilFunctions.sendMail(lsActivity, new String[]{to})) {
				Toast.makeText(lsActivity,
						R.string.cannot_find_email_on_device,
						Toast.LENGTH_SHORT).show();
			}
			return true;

		} else if (url.endsWith(".pdf")) {

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(url), "application/pdf");
			try {
				lsActivity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(lsActivity,
						lsActivity.getString(R.string.error_pdf_activity_unavailable),
						Toast.LENGTH_LONG).show();
			}
			return true;

		} else if(url.startsWith(lsActivity.getString(R.string.custom_url_scheme))) {
			final SsoHelper ssoHelper = new SsoHelper();
			final String ssoToken = ssoHelper.getQueryParamValue("ssoauthtoken", url);
			SsoController.onSsoSuccess(ssoToken);
			lsActivity.finish();
			return true;
			} else if (url.startsWith("intent")) {
			try {
				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				intent.setSelector(null);
				lsActivity.startActivity(intent);
			} catch (URISyntaxException e) {
				e.printStackTrace();
				// A malformed intent URI returns at once and leaves the activity open, while a
				// missing handler still reaches the delayed finish below.
				return true;
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			// Finish this activity shortly after handing off the intent
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					lsActivity.finish();
				}
			}, 500);
			return true;
		}
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		lsActivity.hideProgress();
	}
}
