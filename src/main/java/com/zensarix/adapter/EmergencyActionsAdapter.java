/*
 * Supplies emergency action buttons to a list view through BaseAdapter. The constructor sorts the
 * caller's list in place with ZensaRixButtonOrderComparator. getView reuses the recycled view when
 * one is given and hands the button at that position to ZensaRixEmergencyButton.setItem.
 */
package com.zensarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zensarix.activities.R;
import com.zensarix.model.configurables.ZensaRixButton;
import com.zensarix.model.configurables.helper.ZensaRixButtonOrderComparator;
import com.zensarix.view.custom.ZensaRixEmergencyButton;

import java.util.ArrayList;
import java.util.Collections;

public class EmergencyActionsAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ZensaRixButton> actionButtons;

    public EmergencyActionsAdapter(ArrayList<ZensaRixButton> actionButtons, Context ctx) {

        this.actionButtons = actionButtons;
        this.mContext = ctx;
        // The sort works on the caller's list itself, so the caller sees the new order too.
        Collections.sort(actionButtons, new ZensaRixButtonOrderComparator());
    }

    @Override
    public int getCount() {
        return actionButtons.size();
    }

    @Override
    public Object getItem(int i) {
        return actionButtons.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = LayoutInflater.from(mContext);

        View view = convertView;

        // Inflates only when no recycled view is given; a reused view just gets the new button
        // item.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_em_button, parent, false);
        }

        ZensaRixEmergencyButton emButton = view.findViewById(R.id.emButton);

        emButton.setItem(actionButtons.get(i));

        return view;
    }
}
