/*
 * Shows inbox notifications in a RecyclerView, where archived items are either hidden or shown
 * under an overlay. setData keeps the full list and builds the filtered list of rows to display,
 * and onBindViewHolder and getItemCount read only that filtered list. updateArchivedVisibility
 * flips the mode and patches the filtered list with per-item insert or remove notifications.
 * Tapping a row marks it read through the injected UserInbox and opens a chatbot, chat or
 * broadcast screen chosen by the item's type. setData must run before the archive methods, because
 * the full list is null until then.
 */
package com.zensarix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zensarix.activities.R;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.broadcast.BroadcastDetailsAppActivity;
import com.zensarix.chatbot.ChatbotUtilsKt;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.object.message.NotificationItem;
import com.zensarix.safewalk.chat.DeadSafeWalkChatActivity;
import com.zensarix.view.custom.FontTextView;
import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.chat.ChatActivity;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.tip.TipType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    public static String TAG = "MessageAdapter";
    /**
     * Set by NetComponent injection in the constructor; archive and read state are written through
     * it.
     */
    @Inject  UserInbox userInbox;

    private Context mContext;

    /**
     * The unfiltered list as passed to setData; null until setData runs.
     */
    private List<NotificationItem> originalList;
    /**
     * The rows actually displayed; it starts empty, so getItemCount is 0 before setData.
     */
    private List<NotificationItem> filteredArray;
    /**
     * When true, archived items stay in the list and get an overlay; when false, they are filtered
     * out.
     */
    private boolean showArchived;

    /**
     * Holds the row's views, looked up once in onCreateViewHolder so that binding makes no
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        FontTextView tvTitle;
        TextView tvMessage;
        FontTextView tvTime;
        ImageView ivIcon;
        View overlay;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    public MessageAdapter(Context context, boolean showArchived) {
        NetComponent.getInstance().inject(this);
        mContext = context;
        this.showArchived = showArchived;
        filteredArray = new ArrayList<>();
    }

    /**
     * Keeps the given list reference and rebuilds the displayed list from it. Every item is kept
     * when showArchived is set, and only unarchived ones otherwise; then all rows are redrawn.
     */
    public void setData(List<NotificationItem> originalList) {
        this.originalList = originalList;
        filteredArray = new ArrayList<>();
        for (int i = 0; i < originalList.size(); i++) {
            NotificationItem item = originalList.get(i);
            if (showArchived || !item.isArchived())
                filteredArray.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * When archived items are shown, positions index the full list directly; otherwise they index
     * the filtered list.
     */
    public NotificationItem getItemAtPosition(int position) {
        if (showArchived) {
            return originalList.get(position);
        } else {
            return filteredArray.get(position);
        }
    }

    /**
     * With archived items hidden, the row is removed at once with an item animation; with them
     * shown, the row stays and all rows are redrawn. The stored flag is then flipped through
     * UserInbox, based on the item's current archived state.
     */
    public void archiveItem(NotificationItem item, int position) {
        if (!showArchived) {
            filteredArray.remove(position);
            notifyItemRemoved(position);
        } else {
            notifyDataSetChanged();
        }
        userInbox.archiveItem(item, !item.isArchived());
    }

    /**
     * Brings the displayed list in line with the new showArchived value using per-item
     * notifications instead of a full refresh.
     */
    private void toggleShowArchived() {
        if (!showArchived) {
            // Counting down from the end keeps the positions of earlier rows valid after each
            // notified removal. These positions match the full list as it was while archived rows
            // were shown.
            int i = originalList.size();
            filteredArray = new ArrayList<>();
            while (i-->0) {
                if (originalList.get(i).isArchived()) {
                    notifyItemRemoved(i);
                }
            }
            // The displayed list is then rebuilt with only the unarchived items, in their original
            // order.
            int n = originalList.size();
            for (int j = 0; j < n; j++) {
                NotificationItem item = originalList.get(j);
                if (!item.isArchived())
                    filteredArray.add(item);
            }
        } else {
            // Equal sizes mean nothing is hidden, so there is nothing to insert.
            if (originalList.size() == filteredArray.size()) return;
            // Walks the full list and inserts each item whose id differs from the displayed item
            // at the same index, or that lies past the end of the displayed list. Example: full
            // [A, B, C] with B archived and displayed [A, C]. A matches at 0; at 1 the displayed C
            // differs from B, so B is inserted; C then matches at 2.
            for (int j = 0; j < originalList.size(); j++) {
                NotificationItem item = originalList.get(j);
                if (j >= filteredArray.size()) {
                    filteredArray.add(j, item);
                    notifyItemInserted(j);

                } else if (!filteredArray.get(j).getId().equals(item.getId())) {
                    filteredArray.add(j, item);
                    notifyItemInserted(j);
                }
            }
        }
    }

    public void updateArchivedVisibility(boolean showArchived) {
        this.showArchived = showArchived;
        toggleShowArchived();
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View contactView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.abs_message_list, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(contactView);
        viewHolder.ivIcon = (ImageView) contactView.findViewById(com.dorralio.R.id.ivIcon);
        viewHolder.tvTitle = (FontTextView) contactView.findViewById(com.dorralio.R.id.tvTitle);
        viewHolder.tvMessage = (TextView) contactView.findViewById(com.dorralio.R.id.tvMessage);
        viewHolder.tvTime = (FontTextView) contactView.findViewById(com.dorralio.R.id.tvTime);
        viewHolder.overlay = contactView.findViewById(R.id.vOverlay);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder  holder, final int i) {
        NotificationItem item = filteredArray.get(i);
        // The tip type comes from the item's typeId, and Glide loads its icon string as a URI
        // without animation.
        TipType tipType = TipTypeTable.init(mContext).get(item.getTypeId());
        holder.tvTitle.setText(item.getSenderUsername());
        holder.tvMessage.setText(item.getMessage());

        Glide.with(mContext)
                .load(Uri.parse(tipType.getIcon()))
                .apply(new RequestOptions().dontAnimate())
                .into(holder.ivIcon);

        Date date = new Date(item.getDate());
        // Items from today show a relative time; older ones show a month-day-year date.
        if (DateUtils.isToday(item.getDate())) {
            holder.tvTime.setText(com.dorralio.livesafesdk.utils.DateUtils.getReadableTimeAgo(item.getDate()));
        } else {
            holder.tvTime.setText(com.dorralio.livesafesdk.utils.DateUtils.dateToString(date, "MMM dd yyyy"));
        }

        // Both branches set every color, font and tint, since a recycled holder may still carry
        // the other state. Unread rows get black bold text and a white icon on black; read rows
        // get light gray light text and a black icon on light grey.
        if (!item.isRead()) {
            holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, com.dorralio.R.color.black));
            holder.tvTitle.setFont("Roboto-Bold.ttf");
            holder.tvTime.setTextColor(ContextCompat.getColor(mContext, com.dorralio.R.color.black));
            holder.tvTime.setFont("Roboto-Bold.ttf");
            holder.ivIcon.setColorFilter(ContextCompat.getColor(mContext, com.dorralio.R.color.white));
            holder.ivIcon.setBackgroundTintList(ContextCompat.getColorStateList(mContext, com.dorralio.R.color.black));
        } else {
            holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray));
            holder.tvTitle.setFont("Roboto-Light.ttf");
            holder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray));
            holder.tvTime.setFont("Roboto-Light.ttf");
            holder.ivIcon.setColorFilter(ContextCompat.getColor(mContext, com.dorralio.R.color.black));
            holder.ivIcon.setBackgroundTintList(ContextCompat.getColorStateList(mContext, com.dorralio.R.color.selectable_light_grey));
        }

        // The overlay marks archived items only while archived items are being shown.
        holder.overlay.setVisibility(showArchived && item.isArchived() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            // The row's position at the last layout is the one the user tapped.
            int position = holder.getLayoutPosition();
            // NO_POSITION means the row is no longer laid out, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) return;
            NotificationItem notificationItem = filteredArray.get(position);
            clickViewHolder(holder, notificationItem);
        });
        // Builds the content description from the cd_event_view format with the type name, the
        // displayed time and the message, so the time text must already be set above.
        holder.itemView.setContentDescription(String.format(mContext.getString(R.string.cd_event_view), tipType.getName(), holder.tvTime.getText().toString(), item.getMessage()));
    }

    /**
     * Marks the item read and redraws its row before opening any screen. The id must be a numeric
     * string, since Integer.parseInt throws NumberFormatException otherwise. Chatbot items open
     * the chatbot. News types 100 and 110 open a chat, or the safe-walk chat screen for safe-walk
     * items. News type 120 or a check-in item opens broadcast details. Any other item is only
     * marked read.
     */
    private void clickViewHolder(ViewHolder viewHolder, NotificationItem notificationItem) {
        userInbox.markItemAsRead(notificationItem);
        notifyItemChanged(viewHolder.getAdapterPosition());
        Tip tip = new Tip.Builder().setId(Integer.parseInt(notificationItem.getId()))
            .setType(TipTypeTable.init(mContext).get(notificationItem.getTypeId()))
            .build();
        if (notificationItem.isChatbotMessage()) {
            ChatbotUtilsKt.startLs7Chatbot(mContext, Long.valueOf(tip.getId()));
        } else if (notificationItem.getNewsTypeId() == 100L
            || notificationItem.getNewsTypeId() == 110L) {

            Intent intent;
            if (notificationItem.getTypeId() == TipType.EVENT_TYPE_SAFE_WALK)
                intent = DeadSafeWalkChatActivity.createIntent(mContext, tip);
            else
                intent = ChatActivity.createIntent(mContext, tip, notificationItem.getSenderUsername());
            mContext.startActivity(intent);
        } else if (notificationItem.getNewsTypeId() == 120L
                || notificationItem.isCheckInType()) {
            Context context = mContext;
            Intent intent = BroadcastDetailsAppActivity.createIntent(context,
                    Integer.parseInt(notificationItem.getId()));
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return filteredArray.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
