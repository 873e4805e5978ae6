/*
 * Binds a list of tips to rows of a RecyclerView, showing each tip's type name and creation date
 * and forwarding row taps to an optional listener. The list is supplied by setData, which replaces
 * it and redraws every row; until then the adapter reports no items.
 */
package com.dorralio.livesafesdk.tip;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fullstory.instrumentation.InstrumentInjector;
import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.common.Theme;

import java.util.ArrayList;
import java.util.List;

public class TipAdapter extends RecyclerView.Adapter<TipAdapter.ViewHolder>
{
    private Theme theme;
    private Drawable circleBackground;
    private Context mContext;
    private OnTipClickListener onTipClickListener;

    private ArrayList<Tip> tipList;

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvTypeName,
                tvTipDate;

        ImageView ivTypeIcon;

        public ViewHolder(View view)
        {
            super(view);
            tvTypeName = (TextView) view
                    .findViewById(R.id.tvTypeName);

            tvTipDate = (TextView) view
                    .findViewById(R.id.tvTipDate);
        }
    }

    /**
     * Only the theme's primary color is used; the theme object itself is passed on no further.
     */
    public TipAdapter(Theme theme, Context context) {
        this(theme.getPrimaryColor(), context);
    }

    public TipAdapter(int primaryColor, Context context) {
        mContext = context;
        circleBackground = InstrumentInjector.Resources_getDrawable(context.getResources(), R.drawable.ls_blue_circle);
        // SRC_ATOP keeps the drawable's shape and alpha and replaces its color with the primary
        // color.
        circleBackground.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
    }

    public void setData(List<Tip> messages)
    {
        // A caller's ArrayList is kept as is, not copied. Any other List is copied into a new
        // ArrayList.
        this.tipList = (messages == null || messages instanceof ArrayList)
                ? (ArrayList<Tip>) messages : new ArrayList<>(messages);
        notifyDataSetChanged();
    }

    @Override
    public TipAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ls_cell_tip_history, parent, false);

        return new TipAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final Tip tip = tipList.get(position);

        holder.tvTypeName.setText(tip.getType().getName());
        // getDateCreated turns the stored seconds into milliseconds, which isToday expects; tips
        // from today show a relative time, older ones show month, day and year in the MMM dd yyyy
        // pattern.
        if(DateUtils.isToday(tip.getDateCreated().getTime())) {
            holder.tvTipDate.setText(com.dorralio.livesafesdk.utils.DateUtils.getReadableTimeAgo(tip.getDateCreated().getTime()));
        } else {
            holder.tvTipDate.setText(com.dorralio.livesafesdk.utils.DateUtils.dateToString(tip.getDateCreated(), "MMM dd yyyy"));
        }

        // The listener field is read at click time, so a listener set after binding still gets
        // taps; with none set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onTipClickListener != null)
                    onTipClickListener.onTipClicked(tip);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // The list is null before the first setData or after setData(null), and both report zero
        // rows.
        return tipList != null ? tipList.size() : 0;
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        onTipClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, -1.
        return -1;
    }

    public interface OnTipClickListener {
        void onTipClicked(Tip tip);
    }
}
