/*
 * A RevealFAB that reveals a chat container for the current tip and counts new chat messages on a
 * badge. While the host activity is resumed it is registered for chat pushes, and on pause it is
 * removed. A push counts only when its eventid matches the tip given to setTip and its chat id
 * differs from the last one seen. Revealing the chat clears the badge. An intent extra or a click
 * can open it, and a click in semi-transparent mode goes to a listener instead.
 */
package com.zensarix.view.custom.safewalk.overlay.fabs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixLifeCycleActivity;
import com.zensarix.view.custom.safewalk.ChatExperienceManager;
import com.zensarix.view.custom.safewalk.SafeWalkChatViewContainer;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.nxtenterprise.notifications.LsPush;
import com.dorralio.nxtenterprise.notifications.PushHandler;
import com.dorralio.nxtenterprise.notifications.PushManager;
import com.dorralio.nxtenterprise.notifications.PushPriority;
import com.dorralio.nxtenterprise.notifications.PushType;

import org.json.JSONObject;

public class RevealChatFAB extends RevealFAB implements ZensaRixLifeCycleActivity.LifeCycleListener, PushHandler {

    private ChatClickListener chatClickListener;
    /**
     * Number shown on the badge. incrementIndicator raises it and clearIndicator resets it to 0.
     */
    private int indicatorCount = 0;
    /**
     * Chat id of the most recent push for this event, starting at 0. A push that repeats it does
     * not raise the badge.
     */
    private int lastChatId;
    public static final String EXTRA_OPEN_CHAT = "open_chat";

    public RevealChatFAB(Context context) {
        super(context);
    }

    public RevealChatFAB(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public RevealChatFAB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created in onFinishInflate, so revealSecondaryView relies on inflation having already run.
     */
    private ChatExperienceManager manager;

    public void setChatClickListener(ChatClickListener chatClickListener){
        this.chatClickListener = chatClickListener;
    }

    @Override
    public void setupSecondView() {
        // The container stays hidden until revealed and gets a reference back to this FAB. In the
        // screen it fills the space between the SafeWalk bar and the dashboard.
        secondView = new SafeWalkChatViewContainer(getContext());
        RelativeLayout.LayoutParams place = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        place.addRule(RelativeLayout.BELOW, R.id.safeWalkActionBar);
        place.addRule(RelativeLayout.ABOVE, R.id.dashboardView);
        secondView.setLayoutParams(place);
        secondView.setVisibility(GONE);
        ((SafeWalkChatViewContainer)secondView).setRevealChatFAB(this);
    }

    public SafeWalkChatViewContainer getSafeWalkChatViewContainer(){
        return (SafeWalkChatViewContainer)secondView;
    }

    /**
     * Adds the tip to the chat view and keeps its id for matching pushes. Until this runs, eventId
     * is 0, and optInt also returns 0 for a missing eventid, so such pushes match.
     */
    public void setTip(Tip tip) {
        ((SafeWalkChatViewContainer)secondView).getChatView().addTip(tip);
        eventId = tip.getId();
    }

    /**
     * Refreshes the chats and starts receiving LS7_CHAT pushes. onActivityPause removes the
     * handler again, so pushes arrive only between the two calls.
     */
    public void onActivityResume(){
        ((SafeWalkChatViewContainer)secondView).getChatView().refreshChats();
        PushManager.registerHandler(PushType.LS7_CHAT, this);
    }

    public void onActivityPause(){
        PushManager.removeHandler(PushType.LS7_CHAT, this);
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
        // Opens only when the extra is present and true. A missing extra falls back to false.
        if(intent.hasExtra(EXTRA_OPEN_CHAT) && intent.getBooleanExtra(EXTRA_OPEN_CHAT, false)){
            this.open();
        }
    }

    private long eventId;

    @Override
    public boolean handlePush(LsPush push, Context context) {
        JSONObject payload = push.getValueAsJson();
        // The id is read as an int and widened to long before it is compared with eventId.
        long passedEventId = payload.optInt("eventid");

        // Returning true claims the push for this FAB, and false leaves it to other handlers. For
        // example, with lastChatId at 5, a push with eventchatid 5 changes nothing, while 6 stores
        // 6 and raises the badge if the main view is showing.
        if(passedEventId == eventId){
            //then this event pertains to the event within the FAB

            //check for difference in chat ids
            boolean isSameEvent = payload.optInt("eventchatid") == lastChatId;
            lastChatId = payload.optInt("eventchatid");
            if(isShowingMainView() && !isSameEvent){
                // The badge is changed through the main looper, so the view is touched only on the
                // UI thread, whatever thread delivers the push.
                new Handler(Looper.getMainLooper()).post(this::incrementIndicator);
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean shouldHandlePreviouslyHandledPush() {
        return true;
    }

    @Override
    public PushPriority getPriority() {
        return PushPriority.LS7_REVEAL_CHAT_FAB;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.chat));

        manager = new ChatExperienceManager();
        ivIcon.setContentDescription(getResources().getString(R.string.open_chat_content_description));
    }

    @Override
    public void revealSecondaryView() {
        super.revealSecondaryView();

        // The unavailable dialog appears at most once per walk. The flag is set before the dialog
        // is shown.
        if (manager.isChatDisabledForUser() && !manager.getHasShownThisWalk()) {
            manager.setHasShownThisWalk(true);
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.chat_unavailable)
                    .setMessage(R.string.safewalk_disabled_by_org)
                    .setPositiveButton(com.dorralio.R.string.ok, (dialog, which) -> {})
                    .create()
                    .show();
        }
        // Reveal hides the badge and resets the count, so later pushes count up from 1 again.
        clearIndicator();
    }

    private void incrementIndicator() {
        tvIndicator.setVisibility(VISIBLE);
        indicatorCount++;
        tvIndicator.setText(indicatorCount + "");
    }

    private void clearIndicator() {
        tvIndicator.setVisibility(GONE);
        indicatorCount = 0;
    }

    @Override
    public void open() {
        // In semi-transparent mode with a listener set, the tap goes to the listener instead of
        // revealing the chat. Otherwise the normal reveal runs.
        if(semiTransparent && chatClickListener != null){
            chatClickListener.clickedSemiTransparentChat();
        } else {
            super.open();
        }
    }

    public interface ChatClickListener {
        void clickedSemiTransparentChat();
    }
}
