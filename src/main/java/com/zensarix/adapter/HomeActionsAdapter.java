/*
 * Supplies home-screen action buttons to a RecyclerView, each drawn by a ZensaRixHomeButton
 * created in code. The constructor sorts the caller's list in place by
 * ZensaRixButtonOrderComparator. Binding hands the button at each position to setItem, and the
 * count is capped at four.
 */
package com.zensarix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.model.configurables.ZensaRixButton;
import com.zensarix.model.configurables.helper.ZensaRixButtonOrderComparator;
import com.zensarix.view.custom.ZensaRixHomeButton;

import java.util.ArrayList;
import java.util.Collections;

public class HomeActionsAdapter extends RecyclerView.Adapter<HomeActionsAdapter.ViewHolder> {

    private ArrayList<ZensaRixButton> actionButtons;

    private Context mContext;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public HomeActionsAdapter(ArrayList<ZensaRixButton> actionButtons, Context ctx) {

        this.actionButtons = actionButtons;
        this.mContext = ctx;
        // The in-place sort reorders the caller's list too, and it decides which buttons fall
        // within the four-item cap.
        Collections.sort(actionButtons, new ZensaRixButtonOrderComparator());
    }

    @Override
    public HomeActionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        // The view is built in code rather than inflated, so onBindViewHolder can cast itemView
        // straight to ZensaRixHomeButton.
        ZensaRixHomeButton view = new ZensaRixHomeButton(mContext);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        ZensaRixHomeButton view = ((ZensaRixHomeButton) viewHolder.itemView);
        view.setItem(actionButtons.get(i));

    }

    @Override
    public int getItemCount() {

        // With six buttons only the first four after sorting are shown; lists of four or fewer are
        // shown in full.
        int size = actionButtons.size();

        //Four Action Item Limit
        return size > 4 ? 4 : size;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }
}
