/*
 * Base for SDK screens that colour their action bar, status bar and back arrow from a Theme read
 * from Prefs in onCreate. Every customizing step reads the theme field, so it must be loaded
 * before any of them runs. The lifecycle hooks report the screen name to analytics on start, stop
 * the shared polling service on pause and restart it on resume. Screens with their own Toolbar
 * call updateCustomActionBar, which shows the title in a separate TextView and blanks the bar's
 * own title.
 */
package com.dorralio.livesafesdk.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fullstory.instrumentation.InstrumentInjector;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.utils.AnalyticsUtils;
import com.dorralio.livesafesdk.utils.Prefs;

import java.util.Objects;

public abstract class ThemedActivity extends AppCompatActivity {
    /**
     * Null until onCreate runs, so nothing that reads the theme may be called before then.
     */
    protected Theme theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede updateActionBar, which dereferences theme.
        theme = readTheme();
        updateActionBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getScreenName returns null unless a subclass overrides it, so base screens track a null
        // name.
        AnalyticsUtils.trackScreen(ZensaRixSDK.getInstance().getTracker(), getScreenName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The polling service field may be null. Stopping it here and restarting it in onResume
        // ties polling to the visible screen.
        if (ZensaRixSDK.getInstance().daaPollingService != null) {
            ZensaRixSDK.getInstance().daaPollingService.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ZensaRixSDK.getInstance().daaPollingService != null) {
            ZensaRixSDK.getInstance().daaPollingService.start(true);
        }
    }

    /**
     * Protected so a subclass can supply its theme from another source.
     */
    protected Theme readTheme() {
        return Prefs.with(this).readTheme();
    }

    protected void updateActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // With no support action bar, every step below is skipped, including the status bar
        // colour.
        if (actionBar != null) {
            String topBarTitle;
            topBarTitle = theme.getTitle();
            // With an SDK instance and an organization, a theme title wins and a null one falls
            // back to the organization name. Otherwise the theme title is used as is, even if
            // null. For example, a null title with an organization named "Campus" gives "Campus".
            actionBar.setTitle(ZensaRixSDK.getInstance() != null
                            && ZensaRixSDK.getInstance().getOrganization() != null
                            ? ((theme.getTitle() == null) ?
                            ZensaRixSDK.getInstance().getOrganization().getName() : theme.getTitle())
                            : topBarTitle
            );
            actionBar.setDisplayHomeAsUpEnabled(true);
            customizeBackground(actionBar);
            // Must follow setTitle, because it recolours whatever title the bar currently holds.
            customizeText(actionBar);
            customizeBackIcon(actionBar);
            setStatusBarColor();
            actionBar.setHomeActionContentDescription(getResources().getString(com.dorralio.livesafesdk.R.string.back));
        }
    }

    protected void updateCustomActionBar(Toolbar customToolbar, TextView customToolbarText) {
        String title;
        title = theme.getTitle();
        // Same title rule as in updateActionBar.
        title = (ZensaRixSDK.getInstance() != null
                && ZensaRixSDK.getInstance().getOrganization() != null) ?
                ((theme.getTitle() == null) ? ZensaRixSDK.getInstance().getOrganization().getName() : theme.getTitle()) : title;
        // A null title becomes an empty string, so setSpan has a valid range from 0 to 0.
        Spannable titleSpannable = new SpannableString(title == null ? "" : title);
        titleSpannable.setSpan(new ForegroundColorSpan(theme.getSecondaryColor()), 0, titleSpannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        customToolbarText.setText(titleSpannable);
        customToolbarText.setContentDescription(title + " header");
        customToolbarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // The getSupportActionBar calls below refer to this toolbar once it is installed;
        // requireNonNull throws if no bar results.
        setSupportActionBar(customToolbar);
        // Blanks the toolbar's own title so that only the TextView text shows.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        customizeBackIcon(getSupportActionBar());
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setStatusBarColor();
    }

    /*
     * Delegate method. Actual customization will depend on Activity.
     */
    protected abstract void customize();

    private void customizeBackground(ActionBar bar) {
        // Fills the whole bar with the primary colour.
        bar.setBackgroundDrawable(new ColorDrawable(theme.getPrimaryColor()));
    }

    /**
     * Protected so subclasses can restyle the text; a null title is left untouched.
     */
    protected void customizeText(ActionBar bar) {
        CharSequence title = bar.getTitle();
        if (title != null) {
            Spannable spannable = new SpannableString(title);
            // The span covers the full length, so the whole title takes the secondary colour.
            spannable.setSpan(new ForegroundColorSpan(theme.getSecondaryColor()), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            bar.setTitle(spannable);
        }
    }

    private void customizeBackIcon(ActionBar actionBar) {
        Drawable backArrow = null;
        // Loads the back arrow, which is then tinted with SRC_ATOP so that its opaque pixels take
        // the secondary colour.
        backArrow = InstrumentInjector.Resources_getDrawable(getResources(), com.dorralio.livesafesdk.R.drawable.ls_ic_arrow_back);

        backArrow.setColorFilter(theme.getSecondaryColor(), PorterDuff.Mode.SRC_ATOP);

        // Sets the indicator and its accessibility label on the activity's current support action
        // bar.
        getSupportActionBar().setHomeAsUpIndicator(backArrow);
        getSupportActionBar().setHomeActionContentDescription("Back");
    }

    private void setStatusBarColor() {
        Window window = getWindow();
        // Clearing translucency and enabling system bar backgrounds are needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // check to see if the theme color has already been applied
        if (window.getStatusBarColor() != theme.getPrimaryColor()) {
            // The status bar gets a darkened shade of the primary colour, not the primary colour
            // itself.
            getWindow().setStatusBarColor(darken(theme.getPrimaryColor()));
        }
    }

    /**
     * Scales the HSV value by 0.8 and keeps hue and saturation. For example, a value of 1.0
     * becomes 0.8 and 0.5 becomes 0.4.
     */
    private int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back. The super call still runs, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Subclasses override this to name the screen for analytics.
     */
    public String getScreenName() {
        return null;
    }

    /**
     * True only when the host package name exactly equals one of the six listed names.
     */
    public static boolean isZensaRixApp(Context context) {
        String packageName = context.getPackageName();
        return packageName.equals("com.zensarix.activities") || packageName.equals("com.zensarix.application.develop")
                || packageName.equals("com.zensarix.application.staging")
                || packageName.equals("com.zensarix.application.qa")
                || packageName.equals("com.zensarix.application.fed_prod")
                || packageName.equals("com.zensarix.application.fed_stg");
    }
}
