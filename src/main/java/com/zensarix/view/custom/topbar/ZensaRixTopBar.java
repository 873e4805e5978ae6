/*
 * A top bar with a left slot and a centre title that holds either text or an image, with theming
 * that also colours the activity's status bar. The two-argument constructor inflates
 * custom_zensarix_topbar, picks its children by position and calls the subclass's createViews,
 * which fills the left slot. Clicks on the left slot go to the delegate activity, which must be
 * set through setDelegate before updateTheme because the status bar colour is applied through it.
 * A theme comes from useDefaultTheme, from parseCommonJSON reading a JSON file, or from a caller,
 * and subclasses extend updateTheme to tint their own views.
 */
package com.zensarix.view.custom.topbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.model.utils.FileUtils;
import com.zensarix.view.custom.CustomTypefaceText;
import com.zensarix.view.custom.FlyOutContainer;
import com.zensarix.view.custom.PopoverView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ZensaRixTopBar extends RelativeLayout implements PopoverView.PopoverViewDelegate, View.OnClickListener {
    public static final String TAG = "ZensaRixTopBar";
    /**
     * Tag values for the left-slot views; createCloseView tags its view with TAG_EMERGENCY.
     */
    protected static final int TAG_INVITE = 0;
    protected static final int TAG_EMERGENCY = 1;

    protected ZensaRixActivity lsActivity;


    /**
     * Fallback colours as #RRGGBB strings for Color.parseColor, used when a theme file or one of
     * its keys is missing.
     */
    public static final String DF_PRIMARY_COLOR = "#126a91";
    public static final String DF_SECONDARY_COLOR = "#ffffff";
    public static final String DF_TEXT_COLOR = "#ffffff";

    /**
     * Set by hideLeftView; true while the left slot is hidden.
     */
    public boolean backLocked = false;

    /**
     * The current theme; the colour getters read its fields directly.
     */
    TitleBarTheme titleBarTheme = new TitleBarTheme();
    RelativeLayout leftView, centerView;
    ImageView ivTitle;
    public CustomTypefaceText tvTitle;
    int padding;
    /**
     * Shared params, 60 dp wide and full height; createMenuButton gives this same instance to the
     * menu button.
     */
    RelativeLayout.LayoutParams lp;

    /**
     * This constructor inflates nothing and never calls createViews, so leftView, centerView and
     * the title views stay null.
     */
    public ZensaRixTopBar(Context context) {
        super(context);
    }

    public ZensaRixTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_zensarix_topbar, this, true);

        // The casts fail if custom_zensarix_topbar changes its child order or types.
        leftView = (RelativeLayout) getChildAt(0);
        centerView = (RelativeLayout) getChildAt(1);
        ivTitle = (ImageView) centerView.getChildAt(0);
        tvTitle = (CustomTypefaceText) centerView.getChildAt(1);

        FlyOutContainer.disableTouchTheft(leftView);
        // Only the left slot gets this click listener here.
        leftView.setOnClickListener(this);


        // 5 dp in pixels, used as the close view's padding.
        padding = PopoverView.convertDpToPixel(5, context);
        lp = new RelativeLayout.LayoutParams(PopoverView.convertDpToPixel(60, context), LayoutParams.MATCH_PARENT);

        // Called inside this constructor, before the subclass constructor body runs; a subclass
        // field initializer would run afterwards and overwrite whatever this set.
        createViews(context);

    }

    public void setDelegate(ZensaRixActivity delegate) {
        lsActivity = delegate;
    }

    public void hideLeftView(boolean hideBackBtn) {
        if (hideBackBtn) {
            backLocked = true;
            // INVISIBLE, unlike GONE, keeps the slot's space in the layout.
            leftView.setVisibility(INVISIBLE);
        } else {
            leftView.setVisibility(VISIBLE);
            backLocked = false;
        }

    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a delegate is set.
        if(lsActivity != null) {
            // The callback receives the clicked container's first child, such as the back or menu
            // image a subclass added; the cast assumes the clicked view is a ViewGroup.
            View click = ((ViewGroup) view).getChildAt(0);
            switch (view.getId()) {
                case R.id.rlCenter:
                    lsActivity.viewCenterClicked(click);
                    break;

                case R.id.rlLeft:
                    lsActivity.viewLeftClicked(click);
                    break;
            }
        }
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {

    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {

    }

    @Override
    public void popoverViewWillShow(PopoverView view) {

    }

    public void updateTheme(final TitleBarTheme tbTheme) {
        this.titleBarTheme = tbTheme;
        setStatusBarColor();
    }

    private void setStatusBarColor() {
        // lsActivity must already be set through setDelegate.
        Window window = lsActivity.getWindow();
        // Clearing the translucent status flag and enabling system bar backgrounds is what lets
        // setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The value set is the darkened primary, but the comparison is against the plain primary,
        // so the colour is left alone only when the bar already shows exactly the primary.
        if (window.getStatusBarColor() != Color.parseColor(this.titleBarTheme.getPrimaryColor())) {
            lsActivity.getWindow().setStatusBarColor(darken(Color.parseColor(this.titleBarTheme.getPrimaryColor())));
        }
    }

    /**
     * Keeps hue and saturation and scales brightness by 0.8, which scales each RGB channel by
     * about 0.8: #126a91 comes out near #0E5574.
     */
    private int darken(int color) {
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f; // value component
        return android.graphics.Color.HSVToColor(hsv);
    }

    public void useDefaultTheme() {
        // Masking with 0xFFFFFF drops the alpha byte before formatting as #RRGGBB, so 0xFF126A91
        // becomes "#126A91".
        TitleBarTheme tbTheme = new TitleBarTheme(
                String.format("#%06X", getResources().getColor(com.dorralio.R.color.dark_blue) & 0xFFFFFF),
                String.format("#%06X", getResources().getColor(R.color.color_ffffff) & 0xFFFFFF),
                String.format("#%06X", getResources().getColor(R.color.color_ffffff) & 0xFFFFFF));
        updateTheme(tbTheme);
    }

    public void updateTitle(String title) {
        // Showing text makes the title image INVISIBLE and sets the title as the content
        // description of both the text and its container.
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setContentDescription(title);
            centerView.setContentDescription(title);
            if (ivTitle != null) {
                ivTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void updateTitle(Drawable drawable) {
        // A null drawable or a missing image view leaves the title unchanged.
        if (ivTitle != null && drawable != null) {
            if (tvTitle != null) {
                tvTitle.setVisibility(View.INVISIBLE);
            }
            ivTitle.setVisibility(View.VISIBLE);
            ivTitle.setImageDrawable(drawable);
        }
    }

    public static TitleBarTheme parseCommonJSON(File file, Context context) {
        // Expects a JSON array of objects. Only objects whose itemname is navigationbar set
        // colours, each missing key falls back to its DF_ default, and a later such object
        // overwrites an earlier one.
        String jsonString = FileUtils.getJSONStringfromFile(context, file);

        // When no navigationbar entry exists, this no-argument theme is what gets returned.
        TitleBarTheme tbTheme = new TitleBarTheme();
        if (jsonString != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                JSONObject json;

                for (int i = 0; i < jsonArray.length(); i++) {
                    json = jsonArray.getJSONObject(i);

                    if (json.optString("itemname", "").equals("navigationbar")) {
                        tbTheme.setPrimaryColor(json.optString("background-color", DF_PRIMARY_COLOR));
                        tbTheme.setSecondaryColor(json.optString("foreground-color", DF_SECONDARY_COLOR));
                        tbTheme.setTextColor(json.optString("text-color", DF_TEXT_COLOR));

                    }

                }

            } catch (JSONException e) {
                // On a parse error, the theme built so far is returned: colours from any
                // navigationbar entry read before the failure, or else the no-argument theme's
                // values.
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            // No file contents, so all three defaults are set explicitly.
            tbTheme = new TitleBarTheme(DF_PRIMARY_COLOR, DF_SECONDARY_COLOR, DF_TEXT_COLOR);
        }
        return tbTheme;
    }

    public void setDefaultColors() {
        // Replaces only the stored theme; nothing is re-tinted and the status bar stays as it is.
        this.titleBarTheme = new TitleBarTheme();
    }

    public abstract void createViews(Context context);

    public String getPrimaryColor() {
        return titleBarTheme.primaryColor;
    }

    public String getSecondaryColor() {
        return titleBarTheme.secondaryColor;
    }

    public String getTextColor() {
        return titleBarTheme.textColor;
    }

    public ImageView createBackButton(Context context) {
        // Fresh params for each back button, 60 dp wide and full height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(PopoverView.convertDpToPixel(60, context), LayoutParams.MATCH_PARENT);
        ImageView backArrow = new ImageView(context);
        backArrow.setImageResource(R.drawable.ic_arrow_back_white_50dp);
        backArrow.setLayoutParams(lp);

        // Get the ripple for the back button
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground to a drawable resource id, which supplies
        // the touch ripple.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        backArrow.setBackgroundResource(outValue.resourceId);

        // 12 dp of padding on every side shrinks the arrow inside its 60 dp slot.
        int pad = PopoverView.convertDpToPixel(12, context);
        backArrow.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backArrow.setPadding(pad, pad, pad, pad);
        backArrow.setContentDescription(context.getString(com.dorralio.R.string.back_button));
        return backArrow;
    }

    /**
     * No-ops here; subclasses with a close state override both.
     */
    public void changeToCloseView() {
    }

    public void changeFromCloseView() {
    }

    public ImageView createCloseView(Context context) {
        ImageView close = new ImageView(context);
        // Tagged with TAG_EMERGENCY; padding comes from the 5 dp field computed in the
        // constructor.
        close.setTag(TAG_EMERGENCY);
        close.setImageResource(R.drawable.close_button_default);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(PopoverView.convertDpToPixel(60, context), LayoutParams.MATCH_PARENT);
        close.setLayoutParams(lp);
        close.setScaleType(ImageView.ScaleType.FIT_CENTER);
        close.setPadding(padding, padding, padding, padding);
        return close;
    }

    public ImageView createMenuButton(Context context) {
        ImageView ivMenu = new ImageView(context);
        ivMenu.setImageResource(R.drawable.selector_left_menu_icon);
        ivMenu.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Reuses the shared lp field instead of new params.
        ivMenu.setLayoutParams(lp);
        int pad = PopoverView.convertDpToPixel(5, context);
        ivMenu.setPadding(pad, pad, pad, pad);
        ivMenu.setContentDescription(context.getString(R.string.cd_menu_btn));
        return ivMenu;
    }

    public interface TopBarDelegate {
        void viewLeftClicked(View view);

        void viewCenterClicked(View view);
    }
}
