/*
 * Compound view for choosing walking or driving and adjusting the estimated travel time one minute
 * at a time. show() puts a clone of the given TravelInfo into tempTravelInfo, and the buttons edit
 * only that object. triggerSafeWalk then stores it in WalkerDataSource and tells the listener the
 * choice is done. While WalkerDataSource has an event id and the chosen type matches its stored
 * type, a one-second interval refreshes the remaining seconds; otherwise the planned time for the
 * chosen mode is shown. setListener must come before any type selection, and show() before the
 * drive and minute buttons, since those paths use listener and tempTravelInfo without null checks.
 */
package com.zensarix.safewalk.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.dialog.SafeWalkDialogFactory;
import com.zensarix.model.database.WalkerDataSource;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.safewalk.SafeWalkTravelType;
import com.zensarix.utils.UnitFormat;
import com.zensarix.view.custom.TintableImageView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SafeWalkTypePickerView extends RelativeLayout {
    TextView bAction;
    TextView tvEta;
    TextView tvEtaLabel;
    TextView tvRemoveMinute;
    TextView tvAddMinute;
    TintableImageView ivWalk;
    TintableImageView ivDrive;
    /**
     * Working copy set by show(); it is null until then.
     */
    WalkerDataSource.TravelInfo tempTravelInfo;
    @Inject PrefAppInfo prefAppInfo;

    /**
     * Tracked per view instance, so this view shows the drive warning at most once even when the
     * preference would allow more.
     */
    private boolean hasShownSafeDriveWarning = false;
    /**
     * Step used by the minute buttons, and the threshold above which remove-minute is enabled.
     */
    private final long SECONDS_IN_MINUTE = 60;

    private SafeWalkTypePickerListener listener;
    /**
     * Kept after unsubscribing; callers test isUnsubscribed() to tell whether the countdown is
     * running.
     */
    private Subscription etaSubscription;

    public interface SafeWalkTypePickerListener {
        void onFinishSelectingType();
        void onTypeChange(SafeWalkTravelType type);
    }

    public SafeWalkTypePickerListener getListener() {
        return listener;
    }

    /**
     * Also selects walking straight away. If tempTravelInfo is already set to walking, that call
     * returns early and nothing is redrawn.
     */
    public void setListener(SafeWalkTypePickerListener listener) {
        this.listener = listener;
        onWalkSelected();
    }

    public SafeWalkTypePickerView(Context context) {
        super(context);
        inflate(context);
    }

    public SafeWalkTypePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public SafeWalkTypePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    public void setToUpdateSafeWalk() {
        bAction.setText(getContext().getString(R.string.update_safewalk));
    }

    /**
     * prefAppInfo is set only when this view is inflated from XML, since onFinishInflate runs only
     * in that case.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        NetComponent.getInstance().inject(this);
    }

    /**
     * Negative input is clamped to zero. Remove-minute is enabled only above 60 seconds, so 60
     * disables it and 61 enables it.
     */
    public void setTimePassed(long timePassedInSecs) {

        if(timePassedInSecs < 0) timePassedInSecs = 0;

        tvRemoveMinute.setEnabled(timePassedInSecs > SECONDS_IN_MINUTE);

        String time = UnitFormat.secondsToMMSS(timePassedInSecs);

        tvEta.setText(time);
    }

    public WalkerDataSource.TravelInfo getTempTravelInfo() {
        return tempTravelInfo;
    }

    /**
     * Called from every constructor, so child views and click handlers exist before
     * onFinishInflate injects dependencies.
     */
    private void inflate(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_safe_walk_type_picker, this, true);

        tvEta = (TextView) findViewById(R.id.tvEta);
        tvEtaLabel = (TextView) findViewById(R.id.tvEtaLabel);

        tvRemoveMinute = (TextView) findViewById(R.id.tvRemoveMinute);
        tvRemoveMinute.setOnClickListener(v -> onRemoveMinute());

        tvAddMinute = (TextView) findViewById(R.id.tvAddMinute);
        tvAddMinute.setOnClickListener(v -> onAddMinute());

        ivWalk = (TintableImageView) findViewById(R.id.ivWalk);
        ivWalk.setOnClickListener(v -> onWalkSelected());

        ivDrive = (TintableImageView) findViewById(R.id.ivDrive);
        ivDrive.setOnClickListener(v -> onDriveSelected());

        bAction = (TextView) findViewById(R.id.bAction);
        bAction.setOnClickListener(v -> onActionClick());
    }


    /**
     * Adds 60 seconds to the selected mode's time, so 300 becomes 360. With the countdown running,
     * the display shows the new remaining seconds; otherwise it shows the new total.
     */
    public void onAddMinute() {
        WalkerDataSource.getInstance();

        if(ivDrive.isSelected()) {
            tempTravelInfo.setDriveTravelTimeInSeconds(tempTravelInfo.getDriveTravelTimeInSeconds() + SECONDS_IN_MINUTE);
            if(etaSubscription != null && !etaSubscription.isUnsubscribed()) {
                setTimePassed(tempTravelInfo.getSecondsRemaining());
            } else {
                setTimePassed(tempTravelInfo.getDriveTravelTimeInSeconds());
            }

        } else {
            tempTravelInfo.setWalkTravelTimeInSeconds(tempTravelInfo.getWalkTravelTimeInSeconds() + SECONDS_IN_MINUTE);
            if(etaSubscription != null && !etaSubscription.isUnsubscribed()) {
                setTimePassed(tempTravelInfo.getSecondsRemaining());
            } else {
                setTimePassed(tempTravelInfo.getWalkTravelTimeInSeconds());
            }
        }
    }

    public void onRemoveMinute() {
        if(ivDrive.isSelected()) {

            // Refuses a step that would push this mode's remaining time below zero. With 45
            // seconds left, 45 - 60 = -15, so nothing changes; with 60 left, the result is 0 and
            // the step is allowed.
            if(tempTravelInfo.getSecondsRemainingForDrive() - SECONDS_IN_MINUTE < 0) return;
            tempTravelInfo.setDriveTravelTimeInSeconds(tempTravelInfo.getDriveTravelTimeInSeconds() - SECONDS_IN_MINUTE);
            if(etaSubscription != null && !etaSubscription.isUnsubscribed()) {
                setTimePassed(tempTravelInfo.getSecondsRemaining());
            } else {
                setTimePassed(tempTravelInfo.getDriveTravelTimeInSeconds());
            }

        } else {

            if(tempTravelInfo.getSecondsRemainingForWalk() - SECONDS_IN_MINUTE < 0) return;
            tempTravelInfo.setWalkTravelTimeInSeconds(tempTravelInfo.getWalkTravelTimeInSeconds() - SECONDS_IN_MINUTE);
            if(etaSubscription != null && !etaSubscription.isUnsubscribed()) {
                setTimePassed(tempTravelInfo.getSecondsRemaining());
            } else {
                setTimePassed(tempTravelInfo.getWalkTravelTimeInSeconds());
            }

        }
    }

    /**
     * Returns early when walking is already selected, so repeated taps do not restart the timer or
     * notify the listener again. With no tempTravelInfo it still switches the icons and shows
     * zero.
     */
    public void onWalkSelected() {

        //when show is called, update travel info is set
        if(tempTravelInfo != null) {
            if (tempTravelInfo.getSafeWalkTravelType() == SafeWalkTravelType.WALKING) {
                return;
            }
            tempTravelInfo.setSafeWalkTravelType(SafeWalkTravelType.WALKING);
        }

        ivDrive.setSelected(false);
        ivWalk.setSelected(true);

        tvEtaLabel.setText(getContext().getString(R.string.walking_eta));
        listener.onTypeChange(SafeWalkTravelType.WALKING);

        // FIXME: refactor refs to WalkerDataSource.getInstance().getTravelInfo()
        if(tempTravelInfo != null && WalkerDataSource.getInstance().hasEventId() && tempTravelInfo.getSafeWalkTravelType() == WalkerDataSource.getInstance().getSafeWalkTravelType()) {
            // Reached only when an event exists and its stored type matches, so the live remaining
            // time and the ticking timer apply. The else branch stops the timer and shows the
            // planned walk time.
            setTimePassed(tempTravelInfo.getSecondsRemaining());
            startTimer();
        } else {
            stopTimer();
            setTimePassed(tempTravelInfo == null ? 0 : tempTravelInfo.getWalkTravelTimeInSeconds());
        }
    }

    /**
     * Mirrors onWalkSelected for driving, but reads tempTravelInfo without a null check, so show()
     * must have run first.
     */
    public void onDriveSelected() {
        if(tempTravelInfo.getSafeWalkTravelType() == SafeWalkTravelType.DRIVING) {
            return;
        }
        tempTravelInfo.setSafeWalkTravelType(SafeWalkTravelType.DRIVING);

        ivDrive.setSelected(true);
        ivWalk.setSelected(false);

        tvEtaLabel.setText(getContext().getString(R.string.driving_eta));
        listener.onTypeChange(SafeWalkTravelType.DRIVING);

        // FIXME: refactor refs to WalkerDataSource.getInstance().getTravelInfo()
        if(WalkerDataSource.getInstance().hasEventId() && tempTravelInfo.getSafeWalkTravelType() == WalkerDataSource.getInstance().getSafeWalkTravelType()) {
            setTimePassed(tempTravelInfo.getSecondsRemaining());
            startTimer();
        } else {
            stopTimer();
            setTimePassed(tempTravelInfo.getDriveTravelTimeInSeconds());
        }
    }

    /**
     * Sets the icons and label from the stored type and shows that mode's remaining seconds,
     * without starting or stopping the timer. Any type other than DRIVING is drawn as walking.
     */
    public void updateUI() {
        ivDrive.setSelected(tempTravelInfo.getSafeWalkTravelType() == SafeWalkTravelType.DRIVING);
        ivWalk.setSelected(tempTravelInfo.getSafeWalkTravelType() == SafeWalkTravelType.WALKING);

        if(tempTravelInfo != null && tempTravelInfo.getSafeWalkTravelType() == SafeWalkTravelType.DRIVING) {
            tvEtaLabel.setText(getContext().getString(R.string.driving_eta));
            setTimePassed(tempTravelInfo.getSecondsRemainingForDrive());
        } else {
            tvEtaLabel.setText(getContext().getString(R.string.walking_eta));
            setTimePassed(tempTravelInfo == null ? 0 : tempTravelInfo.getSecondsRemainingForWalk());
        }

    }

    /**
     * The warning needs three things: not yet shown by this view, drive selected, and the
     * preference allowing it. In that case triggerSafeWalk runs from the dialog's click callback
     * rather than immediately, and the preference counter is incremented.
     */
    public void onActionClick() {
        // show the warning for a drive type only
        if(!hasShownSafeDriveWarning &&
                ivDrive.isSelected() &&
                prefAppInfo.showSafeDriveWarning()) {

            Dialog safeDriveWarning = SafeWalkDialogFactory.safeDriveSafetyWarning(getContext(),
                    (dialog, which) -> triggerSafeWalk());

            safeDriveWarning.show();
            prefAppInfo.incrementSafeDriveWarning();
            hasShownSafeDriveWarning = true;
        } else {
            triggerSafeWalk();
        }
    }

    /**
     * A type that differs from the stored one resets the start time to now. The unselected mode's
     * time is zeroed before storing, so the saved TravelInfo carries a duration only for the
     * chosen mode.
     */
    private void triggerSafeWalk() {
        if(tempTravelInfo == null) return;

        // FIXME: refactor refs to WalkerDataSource.getInstance().getTravelInfo()
        if(tempTravelInfo.getSafeWalkTravelType() != WalkerDataSource.getInstance().getTravelInfo().getSafeWalkTravelType()) {
            tempTravelInfo.setSafeWalkStartTime(new Date());
        }

        if(ivDrive.isSelected()) {
            tempTravelInfo.setWalkTravelTimeInSeconds(0);
            WalkerDataSource.getInstance().setTravelInfo(tempTravelInfo);
        } else {
            tempTravelInfo.setDriveTravelTimeInSeconds(0);
            WalkerDataSource.getInstance().setTravelInfo(tempTravelInfo);
        }

        this.listener.onFinishSelectingType();
    }

    /**
     * If clone() throws, the trace is printed and tempTravelInfo keeps its earlier value, which
     * may be null.
     */
    public void show(WalkerDataSource.TravelInfo travelInfo) {
        this.setVisibility(View.VISIBLE);
        try {
            tempTravelInfo = (WalkerDataSource.TravelInfo) travelInfo.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        updateUI();

        startTimer();
    }

    public void hide() {
        this.setVisibility(View.GONE);

        stopTimer();
    }

    /**
     * Unsubscribing an already-unsubscribed subscription has no further effect, so this can be
     * called repeatedly.
     */
    private void stopTimer() {
        if(etaSubscription != null) etaSubscription.unsubscribe();
    }

    /**
     * Stops any earlier interval first so only one runs. Ticks are delivered on the main thread
     * because they update the view, and errors are only printed.
     */
    private void startTimer() {
        // FIXME: refactor refs to WalkerDataSource.getInstance().getTravelInfo()
        if(WalkerDataSource.getInstance().hasEventId()) {
            stopTimer();
            etaSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> setTimePassed(tempTravelInfo.getSecondsRemaining()), throwable -> {
                        throwable.printStackTrace();
                    });
        }
    }
}
