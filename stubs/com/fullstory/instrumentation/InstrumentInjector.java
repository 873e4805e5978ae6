// Stand-in for FullStory's InstrumentInjector (session-recording hooks): each hook hands on to the Android call it wraps.
package com.fullstory.instrumentation;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import okhttp3.OkHttpClient;

public final class InstrumentInjector {
    private InstrumentInjector() {}

    /**
     * Does nothing in this stub, whereas FullStory's injector starts its session recording from
     * this call.
     */
    public static void init(Application application, Context base) {}

    public static int log_d(String tag, String msg) { return Log.d(tag, msg); }
    public static int log_d(String tag, String msg, Throwable tr) { return Log.d(tag, msg, tr); }
    public static int log_e(String tag, String msg) { return Log.e(tag, msg); }
    public static int log_e(String tag, String msg, Throwable tr) { return Log.e(tag, msg, tr); }
    public static int log_i(String tag, String msg) { return Log.i(tag, msg); }
    public static int log_i(String tag, String msg, Throwable tr) { return Log.i(tag, msg, tr); }
    public static int log_v(String tag, String msg) { return Log.v(tag, msg); }
    public static int log_v(String tag, String msg, Throwable tr) { return Log.v(tag, msg, tr); }
    public static int log_w(String tag, String msg) { return Log.w(tag, msg); }
    public static int log_w(String tag, String msg, Throwable tr) { return Log.w(tag, msg, tr); }

    @SuppressWarnings("deprecation")
    public static Drawable Resources_getDrawable(Resources resources, int id) { return resources.getDrawable(id); }

    public static Drawable Resources_getDrawable(Context context, int id) { return context.getDrawable(id); }

    public static void Resources_setImageResource(ImageView view, int resId) { view.setImageResource(resId); }

    public static Typeface typefaceCreateFromAsset(AssetManager assets, String path) { return Typeface.createFromAsset(assets, path); }

    /**
     * Leaves the builder unchanged here; FullStory's hook adds its own network-capture interceptor
     * to the client.
     */
    public static void okhttp_addNetworkInterceptor(OkHttpClient.Builder builder) {}

    public static void setWebViewClient(WebView webView, WebViewClient client) { webView.setWebViewClient(client); }

    /**
     * A no-op in this stub, unlike FullStory's hook, which instruments the WebView for recording.
     */
    public static void trackWebView(WebView webView) {}

    public static Thread.UncaughtExceptionHandler getDefaultUncaughtExceptionHandler() { return Thread.getDefaultUncaughtExceptionHandler(); }

    public static void setDefaultUncaughtExceptionHandler(Thread.UncaughtExceptionHandler handler) { Thread.setDefaultUncaughtExceptionHandler(handler); }
}
