/*
 * Shows the user's tip history in a list, first from the local tip table and then from the
 * backend. Creation checks that a user exists, builds the list with a TipAdapter whose clicks come
 * back to this activity, colors the title, then loads tips. A tap opens broadcast details for the
 * three broadcast tip types and a chat screen for any other type.
 */
package com.dorralio.livesafesdk.tip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.broadcast.BroadcastDetailsActivity;
import com.dorralio.livesafesdk.chat.ChatActivity;
import com.dorralio.livesafesdk.common.Result;
import com.dorralio.livesafesdk.common.ThemedActivity;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TipHistoryActivity extends ThemedActivity implements TipAdapter.OnTipClickListener {

    RecyclerView rvTips;
    public TipAdapter tipAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, TipHistoryActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user check runs before the layout is set, ahead of any view work.
        Validate.userExists();
        initView();
        customize();
        // getTips must follow initView, because its callbacks call setData on the adapter created
        // there.
        getTips();
    }

    @Override
    protected void customize() {
        Spannable s = new SpannableString(getString(R.string.activity_tip_history_title));
        // The span runs from 0 to the title's length, so the whole title takes the theme's
        // secondary color.
        s.setSpan(new ForegroundColorSpan(theme.getSecondaryColor()), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(s);
    }

    private void initView() {
        setContentView(R.layout.ls_tip_history_activity);

        rvTips = (RecyclerView) findViewById(R.id.rvTips);

        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        rvTips.setLayoutManager(layoutmanager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvTips.getContext(),
                layoutmanager.getOrientation());

        rvTips.addItemDecoration(dividerItemDecoration);

        tipAdapter = new TipAdapter(theme, this);
        tipAdapter.setOnTipClickListener(this);
        rvTips.setAdapter(tipAdapter);
    }

    public void getTips() {
        // Cached rows from the local table are shown first; the backend list then replaces them
        // both on screen and in the table.
        Observable.just(TipTable.init(this).getAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Tip>>() {
                    @Override
                    public void call(List<Tip>  tips) {
                        tipAdapter.setData(tips);

                        // then request backend and insert/update them in db
                        ZensaRixSDK.getInstance().getTips(new Result<List<Tip>>() {
                            @Override
                            public void call(final List<Tip> tips) {
                                // update the list
                                tipAdapter.setData(tips);
                                // The table write runs on an io thread and its boolean result is
                                // not used.
                                Observable.fromCallable(new Callable<Boolean>() {
                                    @Override
                                    public Boolean call() throws Exception {
                                        // update the db
                                        return TipTable.getInstance().bulkReplace(tips);
                                    }
                                }).subscribeOn(Schedulers.io()).subscribe();

                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onTipClicked(Tip tip) {
        // Broadcast types send only the tip id to the details screen; every other type passes the
        // whole tip to chat.
        if (tip.getType().getValue() == TipType.EVENT_TYPE_BROADCAST_MESSAGE || tip.getType().getValue() == TipType.EVENT_TYPE_BROADCAST_CHECK_IN || tip.getType().getValue() == TipType.EVENT_TYPE_BROADCAST_CHECK_IN_DRILL) {
            startActivity(BroadcastDetailsActivity.createIntent(this,tip.getId()));
        } else {
            startActivity(ChatActivity.createIntent(this, tip));
        }
    }
}
