/*
 * Binds a list of TipEvent items to RecyclerView rows, showing title, description, a relative or
 * short date, and an icon loaded by URL. Read rows get normal-weight text, a gray icon background
 * and an icon tinted black through the shared request options. Unread rows get bold text, a black
 * background and the icon untinted. Binding the last row calls the load-more listener once,
 * guarded by isLoading until add or setLoaded clears it. Row clicks go to the select listener,
 * which has to be set before any row is tapped.
 */
package com.zensarix.tiplist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.zensarix.activities.R;
import com.zensarix.view.custom.TintableImageView;
import com.dorralio.livesafesdk.tip.list.TipEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TipListAdapter extends RecyclerView.Adapter<TipListAdapter.ViewHolder>
{
  /**
   * The adapter keeps the caller's list itself; add, addItem and removeItem change it in place, so
   * it must be modifiable and non-null for those calls.
   */
  private List<TipEvent> tipEvents;
  private Context context;
  private OnSubscriptionSelectListener onTipSelectListener;
  private OnLoadMoreListener onLoadMoreListener;
  /**
   * True from the moment the last row asks for more until add or setLoaded, so rebinding the end
   * row does not repeat onLoadMore.
   */
  private boolean isLoading = false;
  private RequestOptions requestOptions;

  public List<TipEvent> getData()
  {
    return tipEvents;
  }

  TipListAdapter(Context context, ArrayList<TipEvent> incidents, OnLoadMoreListener onLoadMoreListener)
  {
    this.context = context;
    tipEvents = incidents;
    this.onLoadMoreListener = onLoadMoreListener;
    // SRC_IN keeps each icon pixel's alpha and replaces its color with black; built once and
    // reused for every read row.
    Transformation<Bitmap> transformation = new ColorTransformation(Color.BLACK, PorterDuff.Mode.SRC_IN);
    requestOptions = new RequestOptions().transform(transformation);
  }

  void setOnTipSelectListener(OnSubscriptionSelectListener onTipSelectListener)
  {
    this.onTipSelectListener = onTipSelectListener;
  }

  /**
   * Swaps the list reference only; isLoading keeps whatever value it had.
   */
  void refresh(List<TipEvent> incidents)
  {
    this.tipEvents = incidents;
    notifyDataSetChanged();
  }

  /**
   * Appends, redraws all rows, then clears isLoading so reaching the new end can request another
   * page.
   */
  void add(List<TipEvent> incidents)
  {
    this.tipEvents.addAll(incidents);
    notifyDataSetChanged();
    setLoaded();
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType)
  {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tip_list_item_view, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder viewHolder, int position)
  {
    TipEvent tip = tipEvents.get(position);
    boolean isRead = tip.isRead();

    viewHolder.tvTitle.setText(tip.getEventTypeName());
    viewHolder.tvDetails.setText(tip.getDescription());
    // The multiplication by 1000 turns seconds into milliseconds, and the L suffix keeps it in
    // long arithmetic so values past about 2.1 billion do not overflow an int.
    Date tipDate = new Date(tip.getDateCreated() * 1000L);
    // In milliseconds, as DateUtils.isToday expects.
    long createdMillis = tipDate.getTime();

    // Today's tips show a relative time; older ones show month and day, such as Mar 05 for the
    // pattern MMM dd.
    if (DateUtils.isToday(createdMillis))
    {
      viewHolder.tvDate.setText(com.dorralio.livesafesdk.utils.DateUtils.getReadableSmallTimeAgo(createdMillis));
    } else
    {
      viewHolder.tvDate.setText(com.dorralio.livesafesdk.utils.DateUtils.dateToString(tipDate, "MMM dd"));
    }
    // The cast relies on the icon view's background in the row layout being a GradientDrawable;
    // its fill is recolored below for each row.
    GradientDrawable bgShape = (GradientDrawable) viewHolder.ivIcon.getBackground();
    String iconUrl = getIconUrl(tip.getEventTypeId());

    // The lambda captures this row's tip, so a recycled view reports the tip it was last bound to.
    viewHolder.itemView.setOnClickListener(view -> onTipSelectListener.onSubscriptionSelectListener(tip));

    // Both branches set typeface, background color and icon, so a recycled row does not keep the
    // previous item's read styling.
    if (isRead)
    {
      viewHolder.tvTitle.setTypeface(Typeface.create(viewHolder.tvTitle.getTypeface(), Typeface.NORMAL));
      viewHolder.tvDetails.setTypeface(Typeface.create(viewHolder.tvDetails.getTypeface(), Typeface.NORMAL));
      viewHolder.tvDate.setTypeface(Typeface.create(viewHolder.tvDate.getTypeface(), Typeface.NORMAL));
      bgShape.setColor(ContextCompat.getColor(context, R.color.tip_gray));
      Glide.with(context).load(Uri.parse(iconUrl)).apply(requestOptions).into(viewHolder.ivIcon);
    } else
    {
      viewHolder.tvTitle.setTypeface(viewHolder.tvTitle.getTypeface(), Typeface.BOLD);
      viewHolder.tvDetails.setTypeface(viewHolder.tvDetails.getTypeface(), Typeface.BOLD);
      viewHolder.tvDate.setTypeface(viewHolder.tvDate.getTypeface(), Typeface.BOLD);
      bgShape.setColor(Color.BLACK);
      Glide.with(context).load(Uri.parse(iconUrl)).into(viewHolder.ivIcon);
    }
    // With 10 items, binding position 9 asks for more; binding it again before the page arrives
    // does nothing while isLoading stays true.
    if (position == tipEvents.size() - 1)
    {
      if (onLoadMoreListener != null && !isLoading)
      {
        isLoading = true;
        onLoadMoreListener.onLoadMore();
      }
    }
  }

  public void setLoaded()
  {
    isLoading = false;
  }

  /**
   * The event type id is appended to a fixed path, so id 3 gives a file named eventtype3.png.
   */
  private String getIconUrl(int iconId)
  {
    return "https://static.tipicons.example/images/tiptypes/default/eventtype" + iconId + ".png";
  }

  @Override
  public int getItemCount()
  {
    // A null list yields zero rows instead of throwing.
    return tipEvents != null ? tipEvents.size() : 0;
  }

  public TipEvent getItem(int position)
  {
    return tipEvents.get(position);
  }

  /**
   * These change the data without any notify call, so the caller has to notify the adapter of the
   * insert or removal.
   */
  public void addItem(int position, TipEvent tipSubscription)
  {
    tipEvents.add(position, tipSubscription);
  }

  public void removeItem(int position)
  {
    tipEvents.remove(position);
  }

  /**
   * Ids equal positions, so an item's id changes whenever something is inserted or removed before
   * it.
   */
  @Override
  public long getItemId(int position)
  {
    return position;
  }

  /**
   * Interface used to communicate when a tip was selected
   */
  interface OnSubscriptionSelectListener
  {
    void onSubscriptionSelectListener(TipEvent tipEvent);
  }

  public interface OnLoadMoreListener
  {
    void onLoadMore();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder
  {
    TextView tvTitle;
    TextView tvDetails;
    TextView tvDate;
    TintableImageView ivIcon;

    public ViewHolder(View itemView)
    {
      super(itemView);
      tvTitle = (TextView) itemView.findViewById(com.dorralio.R.id.tvTitle);
      tvDetails = (TextView) itemView.findViewById(com.dorralio.R.id.tvDetails);
      tvDate = (TextView) itemView.findViewById(R.id.tvDate);
      ivIcon = (TintableImageView) itemView.findViewById(com.dorralio.R.id.ivIcon);
    }
  }
}
