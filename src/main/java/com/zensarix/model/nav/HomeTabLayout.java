/*
 * Extends the Material TabLayout to drive a three-tab home screen, keeping the view pager,
 * toolbar, tab bar, status bar and tab icons in the colors of the selected tab. The constructors
 * inject dependencies and load a title bar theme for the current organization. setToolbar,
 * setAppBarLayout and setupWithViewPager must all run before a tab is selected, because selection
 * reads the toolbar, the activity window, the app bar and the custom icon views. On each
 * selection, onTabSelected moves the pager and then calls updateTheme, which recolors the
 * navigation button, changes the background color, swaps the logo with a fade-in, sets the status
 * bar color and tints the icons. The Home tab uses the organization theme, and the other tabs use
 * fixed app colors with white icons.
 */
package com.zensarix.model.nav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zensarix.activities.R;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.webservice.aws.OrganizationBrandingModel;
import com.zensarix.view.custom.topbar.TitleBarTheme;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class HomeTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {

    /**
     * Used to record that the inbox was viewed; set through HomeTabLayout_MembersInjector when
     * init runs.
     */
    @Inject
    UserInbox userInbox;

    @Inject
    PrefOrgInfo prefOrgInfo;

    /**
     * Custom tab views created in addIconsToTabs; they stay null until setupWithViewPager runs, so
     * setTabTint and setInboxIndicatorVisible need that call first.
     */
    private TabIconView homeIcon;
    private TabIconView safeWalkIcon;
    private TabIconView inboxIcon;

    /**
     * Held weakly so this view does not keep the activity alive; the status bar code reaches the
     * window through it.
     */
    private WeakReference<Activity> activityWeakReference;
    private final int TAB_ICON_SIZE_DP = 24;
    /**
     * The first background update applies colors at once instead of animating from
     * previousTabBarColor, which has no real value yet.
     */
    private boolean isFirstRun = true;
    /**
     * Primary color applied by the last updateBackgroundColor; it is the start color of the next
     * tab bar animation.
     */
    private int previousTabBarColor;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private TitleBarTheme titleBarTheme;
    private AppBarLayout appBarLayout;

    public HomeTabLayout(Context context) {
        super(context);
        previousTabBarColor = -1;
        init();
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        previousTabBarColor = -1;
        init();
    }

    public HomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        previousTabBarColor = -1;
        init();
    }

    /**
     * Injects fields first, then builds the theme, falling back to an empty organization name when
     * the SDK, the organization or its name is missing.
     */
    private void init() {
        NetComponent.getInstance().inject(this);
        String orgName = "";
        if (ZensaRixSDK.getInstance() != null && ZensaRixSDK.getInstance().getOrganization() != null) {
            String tempOrgName = ZensaRixSDK.getInstance().getOrganization().getName();
            if (tempOrgName != null) {
                orgName = tempOrgName;
            }
        }
        titleBarTheme = OrganizationBrandingModel.getTitleBarTheme(getContext(), orgName, ZensaRixSDK.getInstance().getOrganizationId());
    }

    /**
     * Selecting the tab fires onTabSelected once the listener is installed, so the theme follows.
     */
    public void setSelectedTab(TabPosition tabPosition) {
        getTabAt(tabPosition.getValue()).select();
    }

    /**
     * Must run before the first selection, since updateTheme reads both the toolbar and the
     * activity's window.
     */
    public void setToolbar(Activity activity, Toolbar toolbar) {
        this.activityWeakReference = new WeakReference<>(activity);
        this.toolbar = toolbar;
    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    /**
     * Rereads the branding and reapplies it to the current tab; because isFirstRun is already
     * false, the bar animates only if the primary color changed.
     */
    public void sync() {
        String orgName = "";
        if (ZensaRixSDK.getInstance().getOrganization() != null && ZensaRixSDK.getInstance().getOrganization().getName() != null) {
            orgName = ZensaRixSDK.getInstance().getOrganization().getName();
        }
        titleBarTheme = OrganizationBrandingModel.getTitleBarTheme(getContext(), orgName, ZensaRixSDK.getInstance().getOrganizationId());
        updateTheme(getSelectedTabPositionAsEnum());
    }

    /**
     * add icons after tab items are added
     *
     * @param viewPager
     */
    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        // The super call creates the tabs from the adapter, so getTabAt in addIconsToTabs has tabs
        // to decorate; the listener is attached last because onTabSelected tints those icons.
        super.setupWithViewPager(viewPager);
        this.viewPager = viewPager;
        this.addIconsToTabs();
        this.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // TabPosition.from throws for any index other than 0 to 2, so the adapter must not yield
        // more than three tabs.
        TabPosition tabPosition = TabPosition.from(tab.getPosition());
        viewPager.setCurrentItem(tab.getPosition());
        // Opening Inbox marks news as seen, but only when the context is an Activity, and hides
        // the unread badge either way.
        if (tab.equals(getTabAt(TabPosition.INBOX.getValue()))) {
            if (getContext() instanceof Activity) {
                userInbox.setLastNewsSeen((Activity) getContext());
            }
            setInboxIndicatorVisible(false);
        }
        updateTheme(tabPosition);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Leaving Inbox re-expands the app bar with animation; setAppBarLayout must have been
        // called, or this dereferences null.
        if(tab.equals(getTabAt(TabPosition.INBOX.getValue()))){
            appBarLayout.setExpanded(true, true);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Takes the toolbar's first ImageButton child as the navigation button and returns its
     * drawable, or null when there is none.
     */
    private Drawable getNavButtonView() {
        for (int index = 0; index < toolbar.getChildCount(); index++) {
            if (toolbar.getChildAt(index) instanceof ImageButton) {
                return ((ImageButton) toolbar.getChildAt(index)).getDrawable();
            }
        }
        return null;
    }

    /**
     * Background runs before the status bar and the tint; the logo fade it starts applies
     * setTabTint again when it ends.
     */
    private void updateTheme(TabPosition tabPosition) {
        updateHamburgerColor();
        updateBackgroundColor();

        setStatusBarColor(getSecondaryColor(tabPosition));
        setTabTint(tabPosition);
    }

    private void updateHamburgerColor() {
        Drawable hamburgerIcon = getNavButtonView();
        // White on non-Home tabs, theme secondary color on Home; Color.parseColor throws
        // IllegalArgumentException if the theme string is not a color.
        int color = isZensaRixTabSelected() ? Color.WHITE : Color.parseColor(titleBarTheme.getSecondaryColor());
        if (hamburgerIcon != null) {
            hamburgerIcon.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    private void updateBackgroundColor() {
        int tabBarColor = getPrimaryColor(getSelectedTabPositionAsEnum());
        // First call sets the toolbar and tab bar color directly and makes the existing logo fully
        // opaque.
        if(isFirstRun) {
            toolbar.setBackgroundColor(tabBarColor);
            if(toolbar.getLogo()!=null) {
                toolbar.getLogo().setAlpha(255);
            }
            setBackgroundColor(tabBarColor);
            updateToolbarLogo(getSelectedTabPositionAsEnum());
            isFirstRun = false;
        } else {
            // Only a color change animates; for example, SafeWalk to Inbox both use brand_primary,
            // so nothing animates and the logo is kept. Home still refreshes its logo when its
            // color matches.
            if(previousTabBarColor != tabBarColor) {
                animateTabBarColorChange(previousTabBarColor, tabBarColor);
                updateToolbarLogo(getSelectedTabPositionAsEnum());
            } else {
                if(getSelectedTabPositionAsEnum().equals(TabPosition.HOME)) {
                    updateToolbarLogo(getSelectedTabPositionAsEnum());
                }
            }
        }
        // Stored after either branch so the next call compares against and animates from this
        // color.
        this.previousTabBarColor = tabBarColor;
    }

    public void setInboxIndicatorVisible(boolean visible) {
        if (visible) {
            inboxIcon.showIndicator();
        } else {
            inboxIcon.hideIndicator();
        }
    }

    /**
     * Needs tabs at positions 0, 1 and 2 to exist; getTabAt returns null otherwise.
     */
    private void addIconsToTabs() {
        homeIcon = new TabIconView(getContext(), R.drawable.navbar_home);
        safeWalkIcon = new TabIconView(getContext(), R.drawable.navbar_safewalk);
        inboxIcon = new TabIconView(getContext(), R.drawable.navbar_inbox);
        homeIcon.setContentDescription(getContext().getString(R.string.cd_home_tab));
        safeWalkIcon.setContentDescription(getContext().getString(R.string.cd_safewalk_tab));
        inboxIcon.setContentDescription(getContext().getString(R.string.cd_Inbox_tab));

        getTabAt(TabPosition.HOME.getValue()).setCustomView(homeIcon);
        getTabAt(TabPosition.SAFEWALK.getValue()).setCustomView(safeWalkIcon);
        getTabAt(TabPosition.INBOX.getValue()).setCustomView(inboxIcon);
    }

    /**
     * True for every tab except HOME, which is the only one styled with organization colors.
     */
    private boolean isZensaRixTabSelected(){
        TabPosition tabPosition = getSelectedTabPositionAsEnum();
        switch(tabPosition){
            case HOME:
                return false;
            default:
                return true;
        }
    }

    private void updateToolbarLogo(TabPosition currentPosition) {
        // Resets the title to a single space so an organization name left by the text fallback
        // does not stay on the app tabs.
        toolbar.setTitle(" ");
        switch (currentPosition) {
            case HOME:
                setToOrgLogo();
                break;
            case SAFEWALK:
            case INBOX:
                setToZensaRixLogo();
                break;
        }
    }

    /**
     * Assumes the theme drawable is a BitmapDrawable; it is scaled to 60% of screen width with its
     * aspect ratio kept and starts transparent for fadeInLogo.
     */
    private void setToOrgLogo() {
        Drawable logo = titleBarTheme.getTitleDrawable();
        if (logo != null) {
            Bitmap bitmap = ((BitmapDrawable) logo).getBitmap();
            Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, getScaledWidth(), getScaledHeight(logo.getIntrinsicWidth(), logo.getIntrinsicHeight()), true));

            d.setAlpha(0);
            toolbar.setLogo(d);
            fadeInLogo();
        } else {
            // With no logo image, the organization name is shown as title text in the theme's text
            // color.
            String titleBarText = titleBarTheme.getTextColor();
            toolbar.setLogo(null);
            toolbar.setTitle(ZensaRixSDK.getInstance().getOrganization() != null ? ZensaRixSDK.getInstance().getOrganization().getName() : "");
            toolbar.setTitleTextColor(Color.parseColor(titleBarText));
        }
    }

    /**
     * Keeps the aspect ratio: on a 1080 px screen the width is 648, so a 400 by 100 logo gives
     * 1.62 times 100 = 162.
     */
    private int getScaledHeight(int originalWidth, int originalHeight) {
        double percentChange = getScaledWidth() / (double) originalWidth;
        return (int) (percentChange * originalHeight);
    }

    private int getScaledWidth() {
        return (int) Math.floor(getScreenWidthInPixels() * 0.6);
    }

    private int getScreenWidthInPixels() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Draws the app logo forced to white with SRC_ATOP and starts it transparent so fadeInLogo
     * shows it.
     */
    private void setToZensaRixLogo() {
        Drawable drawable = InstrumentInjector.Resources_getDrawable(getContext().getResources(), R.drawable.left_menu_logo);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        drawable.setAlpha(0);
        toolbar.setLogo(drawable);
        fadeInLogo();
    }

    /**
     * The selected tab's icon gets full strength color and the other two get the 170-alpha version
     * from TabIconView.tint.
     */
    private void setTabTint(TabPosition tabPosition) {
        switch (tabPosition) {
            case HOME:
                homeIcon.removeTint();
                safeWalkIcon.tint();
                inboxIcon.tint();
                break;
            case SAFEWALK:
                safeWalkIcon.removeTint();
                homeIcon.tint();
                inboxIcon.tint();
                break;
            case INBOX:
                inboxIcon.removeTint();
                safeWalkIcon.tint();
                homeIcon.tint();
                break;
        }
    }

    /**
     * Home uses the organization primary color; SafeWalk and Inbox share the brand_primary
     * resource.
     */
    private int getPrimaryColor(TabPosition tabPosition) {
        switch (tabPosition) {
            case HOME:
                return Color.parseColor(titleBarTheme.getPrimaryColor());
            default:
                return getContext().getResources().getColor(R.color.brand_primary);
        }
    }

    /**
     * Home derives its status bar color from its own primary color; other tabs share darker_blue.
     */
    private int getSecondaryColor(TabPosition tabPosition) {
        switch (tabPosition) {
            case HOME:
                return darken(getPrimaryColor(tabPosition));
            default:
                return getContext().getResources().getColor(R.color.darker_blue);
        }
    }

    /**
     * Scales HSV value by 0.8 and keeps hue and saturation, so 0xFFFF0000 becomes 0xFFCC0000; the
     * result is always opaque.
     */
    private int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= (float) 0.8;
        return Color.HSVToColor(hsv);
    }

    /**
     * The translucent flag is cleared and system bar drawing enabled so the status bar color
     * applies; the animation runs only when the color actually differs.
     */
    private void setStatusBarColor(int secondaryColor) {
        Window window = activityWeakReference.get().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if(window.getStatusBarColor() != secondaryColor) {
            animateStatusBarColorChange(window.getStatusBarColor(), secondaryColor);
        }
    }

    /**
     * Interpolates in ARGB over 500 ms, reading the activity from the weak reference on every
     * frame.
     */
    private void animateStatusBarColorChange(int statusBarFromColor, int statusBarToColor) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), statusBarFromColor, statusBarToColor);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                activityWeakReference.get().getWindow().setStatusBarColor((Integer) animator.getAnimatedValue());
            }

        });
        colorAnimation.setDuration(500);
        colorAnimation.setStartDelay(0);
        colorAnimation.start();
    }

    /**
     * Animates the toolbar and the tab bar together so both stay the same color during the 500 ms
     * change.
     */
    private void animateTabBarColorChange(int tabBarFromColor, int tabBarToColor) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), tabBarFromColor, tabBarToColor);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                toolbar.setBackgroundColor((Integer) animator.getAnimatedValue());
                setBackgroundColor((Integer) animator.getAnimatedValue());
            }
        });
        colorAnimation.setDuration(500);
        colorAnimation.setStartDelay(0);
        colorAnimation.start();
    }

    /**
     * After 250 ms, raises logo alpha from 0 to 255 over 750 ms; on end it re-tints using the tab
     * selected then, so a switch during the fade still ends correctly.
     */
    private void fadeInLogo() {
        if (toolbar.getLogo() != null) {
            ObjectAnimator objectAnimator = new ObjectAnimator();
            PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofInt("alpha", 0, 255);
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(toolbar.getLogo(), propertyValuesHolder);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setTabTint(getSelectedTabPositionAsEnum());
                }
            });
            objectAnimator.setDuration(750);
            objectAnimator.setStartDelay(250);
            objectAnimator.start();
        }
    }

    /**
     * getSelectedTabPosition returns -1 when no tab is selected, and from then throws.
     */
    public TabPosition getSelectedTabPositionAsEnum() {
        return TabPosition.from(getSelectedTabPosition());
    }

    /**
     * One tab's custom view inflated from tab_view; the icon drawable is the background of ivIcon,
     * and each color change filters that same drawable instance.
     */
    private class TabIconView extends RelativeLayout {

        private ImageView iconWrapper;
        private Drawable icon;

        public TabIconView(Context context, int resId) {
            super(context);
            inflate(resId);
        }

        private void inflate(int resId) {
            LayoutInflater.from(getContext()).inflate(R.layout.tab_view, this, true);
            iconWrapper = (ImageView) findViewById(com.dorralio.R.id.ivIcon);
            icon = ContextCompat.getDrawable(getContext(), resId);
            // Icons start white before any tab styling is applied.
            iconWrapper.setBackground(colorIcon(Color.WHITE, PorterDuff.Mode.SRC_IN));
        }

        private Drawable colorIcon(int color, PorterDuff.Mode tint) {
            icon.setColorFilter(color, tint);
            return icon;
        }

        /**
         * Dimmed icon at alpha 170 of 255; on Home a secondary color 0xFF3366CC becomes
         * 0xAA3366CC, on other tabs it is white at that alpha.
         */
        public void tint() {
            int color;
            if (isZensaRixTabSelected()) {
                color = Color.parseColor("#AAFFFFFF");
            } else {
                int seconaryColor = Color.parseColor(titleBarTheme.getSecondaryColor());
                int red = Color.red(seconaryColor);
                int green = Color.green(seconaryColor);
                int blue = Color.blue(seconaryColor);
                color = Color.argb(170, red, green, blue);
            }
            iconWrapper.setBackground(colorIcon(color, PorterDuff.Mode.SRC_IN));
        }

        public void removeTint() {
            // Full opacity version of the same color choice used by tint.
            int color = isZensaRixTabSelected() ? Color.WHITE : Color.parseColor(titleBarTheme.getSecondaryColor());
            iconWrapper.setBackground(colorIcon(color, PorterDuff.Mode.SRC_IN));
        }

        public void showIndicator() {
            findViewById(R.id.ivBadge).setVisibility(VISIBLE);
        }

        public void hideIndicator() {
            // INVISIBLE rather than GONE keeps the badge's space, so the icon does not shift.
            findViewById(R.id.ivBadge).setVisibility(INVISIBLE);
        }
    }

}
