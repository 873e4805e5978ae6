/*
 * Recycler adapter that shows IconTitlePair entries as rows with an icon and a title. Each entry's
 * action runs when its row is clicked. Rows are inflated from one item layout, and the holder
 * caches both child views, so binding only sets content and the click subscription.
 */
package com.zensarix.view.custom.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fullstory.instrumentation.InstrumentInjector;
import com.jakewharton.rxbinding.view.RxView;
import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;

import java.util.ArrayList;

public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ViewHolder> {

    private Context context;
    ArrayList<IconTitlePair> items;

    public BottomSheetAdapter(Context context, ArrayList<IconTitlePair> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BottomSheetAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_bottom_sheet, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        InstrumentInjector.Resources_setImageResource(holder.ivIcon, items.get(position).icon);
        holder.tvTitle.setText(items.get(position).title);

        // Subscribes the entry's action to the click stream of the whole row view, so the action
        // runs on each click of that row.
        RxView.clicks(holder.itemView).subscribe(items.get(position).action);
    }


    @Override
    public int getItemCount() {
        // The list passed to the constructor is kept as the same reference, and it must not be
        // null.
        return items.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        FontTextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (FontTextView) view.findViewById(R.id.safeMap_bottomSheet_text_title);
            ivIcon = (ImageView) view.findViewById(com.dorralio.R.id.ivIcon);
        }
    }
}
