/*
 * Full-screen overlay introducing the home, SafeWalk and inbox tabs, each shown as an icon tinted
 * dark blue with a caption in bold and regular text. All content is built and wired in inflate,
 * which the base constructor calls. The popup shows until it is dismissed once, because dismiss
 * saves its seen key. dismiss then notifies an optional delegate, letting the host react after the
 * popup is gone.
 */
package com.zensarix.view.custom.nav;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zensarix.activities.R;

public class TabBarOnboardingPopup extends OnboardingPopup {
    private final String HAS_SEEN_POPUP_KEY = "com.zensarix.view.custom.nav.TabBarOnboardingPopup.userHasSeenPopup";

    AppCompatImageView homeImageView;
    TextView homeTextView;
    AppCompatImageView safeWalkImageView;
    TextView safeWalkTextView;
    AppCompatImageView inboxImageView;
    TextView inboxTextView;
    Button okButton;

    /**
     * Callback run after the popup has hidden itself and saved its seen key.
     */
    public interface OnDismissDelegate {
        void onDismissed();
    }

    OnDismissDelegate onDismissDelegate;

    public TabBarOnboardingPopup(Context context) {
        super(context);
    }

    public TabBarOnboardingPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabBarOnboardingPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDismissDelegate(OnDismissDelegate onDismissDelegate) {
        this.onDismissDelegate = onDismissDelegate;
    }

    /**
     * Depends only on the seen key, unlike the SafeWalk popup, which also checks the upgrade flag.
     */
    public boolean shouldShow() {
        return super.shouldShow(HAS_SEEN_POPUP_KEY);
    }

    @Override
    protected void inflate(Context context) {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setBackgroundColor(getContext().getResources().getColor(R.color.onboarding_popup_transparent_background));
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.home_tabbar_onboarding, this, true);

        homeImageView = (AppCompatImageView) findViewById(R.id.homeImageView);
        homeTextView = (TextView) findViewById(R.id.homeTextView);
        safeWalkImageView = (AppCompatImageView) findViewById(R.id.safeWalkImageView);
        safeWalkTextView = (TextView) findViewById(R.id.safeWalkTextView);
        inboxImageView = (AppCompatImageView) findViewById(R.id.inboxImageView);
        inboxTextView = (TextView) findViewById(R.id.inboxTextView);
        okButton = (Button) findViewById(R.id.okButton);

        // mutate gives each drawable its own state, so the tint below does not change other views
        // that use the same drawable resource.
        homeImageView.getDrawable().mutate();
        safeWalkImageView.getDrawable().mutate();
        inboxImageView.getDrawable().mutate();

        applyTint(homeImageView);
        applyTint(safeWalkImageView);
        applyTint(inboxImageView);

        formatText(homeTextView,
                getString(R.string.tabbar_onboarding_home_bold),
                getString(R.string.tabbar_onboarding_home_regular));
        formatText(safeWalkTextView,
                getString(R.string.tabbar_onboarding_safewalk_bold),
                getString(R.string.tabbar_onboarding_safewalk_regular));
        formatText(inboxTextView,
                getString(R.string.tabbar_onboarding_inbox_bold),
                getString(R.string.tabbar_onboarding_inbox_regular));

        okButton.setOnClickListener(v -> dismiss());
    }

    private void applyTint(ImageView imageView) {
        // SRC_ATOP colours only the icon's drawn pixels and keeps its transparent areas.
        imageView.getDrawable().setColorFilter(getContext().getResources().getColor(com.dorralio.R.color.dark_blue), android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    private void formatText(TextView textView, String boldText, String regularText) {
        // The strings are parsed as HTML, so the b tag makes the lead bold and any markup inside
        // the resources is interpreted as well.
        textView.setText(Html.fromHtml("<b>" + boldText + "</b> " + regularText));
    }

    /**
     * Hides the view first, then saves the key so it stays hidden, and only then calls the
     * delegate if one was set.
     */
    public void dismiss() {
        setVisibility(GONE);
        save(HAS_SEEN_POPUP_KEY);
        if (onDismissDelegate != null) {
            onDismissDelegate.onDismissed();
        }
    }
}
