/*
 * Full-screen overlay that explains SafeWalk in three bulleted paragraphs, each a bold lead
 * followed by regular text. It injects itself through NetComponent inside inflate, so prefAppInfo
 * is set by the time construction finishes. shouldShow needs both an unsaved seen key and
 * isUpgradeFromPreDareDevil returning true. dismiss hides the view and saves the key, so it stays
 * hidden from then on.
 */
package com.zensarix.view.custom.nav;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefAppInfo;

import javax.inject.Inject;

public class SafeWalkOnboardingPopup extends OnboardingPopup {
    private final String HAS_SEEN_POPUP_KEY = "com.zensarix.view.custom.nav.SafeWalkOnboardingPopup.userHasSeenPopup";
    private final String IS_PRE_DAREDEVIL_USER = "com.zensarix.view.custom.nav.SafeWalkOnboardingPopup.isPreDareDevilUser";

    @Inject
    PrefAppInfo prefAppInfo;

    public SafeWalkOnboardingPopup(Context context) {
        super(context);
    }

    public SafeWalkOnboardingPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeWalkOnboardingPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflate(Context context) {
        // Runs from the base constructor, before shouldShow can be called, so prefAppInfo is ready
        // when it is read.
        NetComponent.getInstance().inject(this);

        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setBackgroundColor(getContext().getResources().getColor(R.color.onboarding_popup_transparent_background));
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.safewalk_tabbar_onboarding, this, true);

        formatText();

        findViewById(R.id.gotItButton).setOnClickListener(v -> dismiss());
    }

    public boolean shouldShow() {
        return super.shouldShow(HAS_SEEN_POPUP_KEY) && prefAppInfo.isUpgradeFromPreDareDevil();
    }

    private void formatText() {
        TextView messageTextView = findViewById(R.id.messageTextView);

        // Joins the three bullets with blank lines between them.
        messageTextView.setText(TextUtils.concat(
                formatText(R.string.safewalk_onboarding_message_bullet1_bold, R.string.safewalk_onboarding_message_bullet1_regular),
                "\n\n",
                formatText(R.string.safewalk_onboarding_message_bullet2_bold, R.string.safewalk_onboarding_message_bullet2_regular),
                "\n\n",
                formatText(R.string.safewalk_onboarding_message_bullet3_bold, R.string.safewalk_onboarding_message_bullet3_regular))
        );
    }

    private SpannableString formatText(int boldStringId, int regularStringId) {
        // The bold and regular strings are joined with a space and parsed as HTML, so the b tag
        // becomes a bold style and any markup in the resources is interpreted too.
        Spanned markedUpString = Html.fromHtml("<b>" + getString(boldStringId) + "</b> " + getString(regularStringId));
        SpannableString spannableString = new SpannableString(markedUpString);
        // Gives the whole paragraph a bullet with a 15-pixel gap before the text.
        spannableString.setSpan(new BulletSpan(15), 0, spannableString.length(), 0);
        return spannableString;
    }

    public void dismiss() {
        setVisibility(GONE);
        save(HAS_SEEN_POPUP_KEY);
    }
}
