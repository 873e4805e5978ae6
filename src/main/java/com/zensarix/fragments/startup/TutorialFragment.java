/*
 * Shows a paged tutorial built from a string array resource and sends the user to login on skip or
 * finish. In onCreate, before any view exists, a saved referrer naming the safe-walk source hands
 * off to SafeWalkIntentFilterActivity and finishes the host activity. After the views are bound,
 * onViewCreated fills the pager. Each page change then updates the indicator and starts that
 * page's animation. It also swaps skip and arrow for done on the last page and records a screen
 * view.
 */
package com.zensarix.fragments.startup;

import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.activities.safewalk.SafeWalkIntentFilterActivity;
import com.zensarix.adapter.ViewPagerAdapter;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.fragments.common.CommonTopBarFragment;
import com.zensarix.model.objects.referrer.Referrer;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.tutorial.TutorialItem;
import com.zensarix.model.webservice.DashboardApis;
import com.zensarix.utils.Utils;
import com.zensarix.view.custom.anim.ZensaRixAnimationView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Introductory tutorial with animated pages
 * Clicking a button either skips to login OR takes you to the next screen
 */
public class TutorialFragment extends CommonTopBarFragment implements ViewPager.OnPageChangeListener, DashboardApis {
    public static final String TAG = "TutorialFragment";

    /**
     * Filled by the NetComponent injection in onCreate, which must run before getReferrer is read.
     */
    @Inject PrefAppInfo prefAppInfo;

    /**
     * These five fields are assigned by the binding in onCreateView and stay null until then.
     */
    @BindView(R.id.vpTutorial) ViewPager viewPager;
    @BindView(R.id.tutorial_button_skip)  TextView tvSkip;
    @BindView(R.id.ivPageIndicator) ImageView ivPageIndicator;
    @BindView(R.id.tutorial_button_next) ImageView ivArrow;
    @BindView(R.id.tutorial_button_done) TextView tvDone;


    ViewPagerAdapter viewPagerAdapter;
    /**
     * Valid only inside onViewCreated, where it is recycled once every string has been read.
     */
    TypedArray tutorialArray;

    /////////////////////////////////////////////////////////////////////////
    //--------------------- Override Fragment Methods ---------------------//
    /////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetComponent.getInstance().inject(this);

        // A NullPointerException while reading or parsing the referrer is printed and ignored, so
        // the tutorial still shows.
        try {
            String referrer = prefAppInfo.getReferrer();
            // Only a non-empty referrer is parsed; an empty string goes straight to the normal
            // tutorial.
            if (referrer != null && referrer.length() != 0) {
                Referrer parsedReferrer = new Referrer(referrer);
                if (parsedReferrer.sourceId.equals(Referrer.SOURCE_SAFEWALK)) {
                    loginFromSafeWalkReferrer();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after onCreateView has bound the views, so viewPager is non-null here. One TutorialItem
     * is parsed per array entry, in array order, and that order sets the page order; three entries
     * give pages 0, 1 and 2.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tutorialArray = getResources().obtainTypedArray(R.array.tutorial_items);

        ArrayList<TutorialItem> tutorialItems = new ArrayList<>();
        for (int i=0; i < tutorialArray.length(); i++) {
            TutorialItem item = TutorialItem.parse(tutorialArray.getString(i), lsActivity);
            tutorialItems.add(item);
        }

        // Mark: ViewPager & Adapter setup
        viewPagerAdapter = new ViewPagerAdapter(lsActivity, tutorialItems);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(this);

        // Recycling must come after the loop, because the TypedArray cannot be read once recycled.
        tutorialArray.recycle();
    }

    /**
     * Inflates the layout without attaching it, then binds the annotated fields and click handlers
     * to it before returning.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_tutorial, container, false);
        ButterKnife.setDebug(true);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /////////////////////////////////////////////////////////////////////////
    //----------------- Override ViewPager Listener Methods ---------------//
    /////////////////////////////////////////////////////////////////////////

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Don't Implement
    }

    @Override
    public void onPageSelected(int position) {
        ivPageIndicator.setImageLevel(position);
        // The page view is found by a tag equal to its position, so this works only for pages the
        // adapter tagged with their index and the pager currently holds.
        View ll = viewPager.findViewWithTag(position);
        ZensaRixAnimationView animatableView = (ZensaRixAnimationView)ll.findViewById(R.id.tutorial_image_animation);
        // Start each page's animation from a fixed fraction of its length
        switch (position) {
            // Page 1, for example, starts at 60/179, about 0.34 of its animation; positions above
            // 2 start no animation.
            case 0:
                animatableView.playAnimation(10f / 30f);
                break;
            case 1:
                animatableView.playAnimation(60f/179f);
                break;
            case 2:
                animatableView.playAnimation(165f/340f);
                break;
        }
        // With three pages, position 2 is last: skip and arrow turn invisible but keep their
        // layout space, and done appears. Any earlier page restores the reverse.
        if (position == viewPager.getAdapter().getCount() -1) {
            tvSkip.setVisibility(View.INVISIBLE);
            tvDone.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.INVISIBLE);
        }
        else {
            tvSkip.setVisibility(View.VISIBLE);
            tvDone.setVisibility(View.INVISIBLE);
            ivArrow.setVisibility(View.VISIBLE);
        }

        //Tracking
        trackTutorialScreen(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Don't Implement
    }

    /////////////////////////////////////////////////////////////////////////
    //-------------------------- Private Methods ------------------------- //
    /////////////////////////////////////////////////////////////////////////
    private void trackTutorialScreen(int position) {
        // Positions outside 0 to 2 keep the default name, so they are reported as the first page.
        String screen = "Tutorial_connect";
        switch (position) {
            case 0:
                screen = "Tutorial_connect";
                break;
            case 1:
                screen = "Tutorial_lookOut";
                break;
            case 2:
                screen = "Tutorial_gotYourBack";
                break;
        }
        Utils.trackScreen(tracker, screen);
    }

    /////////////////////////////////////////////////////////////////////////
    //-------------------------- Event Handlers -------------------------- //
    /////////////////////////////////////////////////////////////////////////
    @OnClick(R.id.tutorial_button_next)
    public void clickedArrow() {
        // Index 2 is treated as the final page, where the arrow acts like done. Otherwise the
        // pager smooth-scrolls one page ahead, which fires onPageSelected for the new page.
        if (viewPager.getCurrentItem() == 2){
            clickedDone();
        }
        else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * Both skip and done come here. The host must be a ZensaRixActivity, which is asked to replace
     * this fragment with the login fragment.
     */
    @OnClick({R.id.tutorial_button_skip, R.id.tutorial_button_done})
    public void clickedDone() {
        ((ZensaRixActivity)getActivity()).replaceFragment(V2LoginFragment.getInstance(), false);
    }

    /////////////////////////////////////////////////////////////////////////
    //--------------------------- APIs & Callbacks ----------------------- //
    /////////////////////////////////////////////////////////////////////////
    public void loginFromSafeWalkReferrer() {
        // Reads the referrer again and passes it as the new activity's data URI. Finishing the
        // host activity keeps Back from returning to the tutorial.
        Intent i = new Intent(lsActivity, SafeWalkIntentFilterActivity.class);
        i.setData (Uri.parse(prefAppInfo.getReferrer()));
        startActivity(i);
        lsActivity.finish();
    }

    /////////////////////////////////////////////////////////////////////////
    //--------------------------- Override Methods ----------------------- //
    /////////////////////////////////////////////////////////////////////////
    @Override
    public void updateTopBar() {
        // Hides the action bar for this screen and does nothing if the activity has none; the cast
        // requires a ZensaRixActivity host.
        ActionBar actionBar = ((ZensaRixActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Matches the name tracked for page 0.
     */
    @Override
    public String getScreenName() {
        return "Tutorial_connect";
    }
}
