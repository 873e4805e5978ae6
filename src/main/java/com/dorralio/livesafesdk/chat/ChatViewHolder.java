/*
 * Holds the row views for a RecyclerView chat transcript. There is an abstract base with bind and
 * error hooks, and four concrete holders for left, right, centered and tip-detail rows. Each
 * holder looks up its child views once in its constructor, and onBind then fills them from one
 * Chat. Only Right reacts to the error hooks, by swapping an error icon for the timestamp.
 * TipDetails gets the user name and email when it is built and renders the chat's Tip rather than
 * a message.
 */
package com.dorralio.livesafesdk.chat;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.tip.Tip;

/**
 * ViewHolder for the Chat object, makes sure the view is showing all the info required.
 */
abstract class ChatViewHolder extends RecyclerView.ViewHolder {
    public ChatViewHolder(final View itemView) {
        super(itemView);
    }

    /**
     * Fills this row's views from the given Chat; each subclass decides which Chat fields it
     * shows.
     */
    abstract void onBind(final Chat chat);

    /**
     * Error hooks are part of every holder so callers need not know the row type; Left, Center and
     * TipDetails leave them empty.
     */
    abstract void showError();

    abstract void hideError();

    /**
     * A {@link ChatViewHolder} type representing the item shown on the left.
     */
    static final class Left extends ChatViewHolder {
        private TextView tvChatText;
        private TextView tvTime;
        private ContactInitialView contactInitialView;

        /**
         * Child views are found by id once here, so each later bind only sets values on cached
         * references.
         */
        public Left(final View itemView) {
            super(itemView);
            tvChatText = (TextView) itemView.findViewById(R.id.tvChatText);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            contactInitialView = (ContactInitialView) itemView.findViewById(R.id.initials_view);
        }

        @Override
        void onBind(final Chat chat) {
            tvTime.setText(chat.getReadableDate());
            tvChatText.setText(chat.getMessage());
            tvChatText.setAutoLinkMask(Linkify.ALL);
            // Left rows get white text in code, while Right rows keep whatever text color the
            // layout gives them.
            tvChatText.setTextColor(Color.WHITE);
            contactInitialView.populateView(chat.getSenderName());
        }

        @Override
        void showError() {
        }

        @Override
        void hideError() {
        }
    }

    /**
     * A {@link ChatViewHolder} type representing the item shown on the right. (this is a sent message.
     */
    static final class Right extends ChatViewHolder {
        private TextView tvChatText;
        private TextView tvTime;
        private View errorIcon;
        private ContactInitialView contactInitialView;

        public Right(final View itemView) {
            super(itemView);
            tvChatText = (TextView) itemView.findViewById(R.id.tvChatText);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            errorIcon = itemView.findViewById(R.id.errorIcon);
            contactInitialView = (ContactInitialView) itemView.findViewById(R.id.initials_view);
        }

        @Override
        void onBind(final Chat chat) {
            tvTime.setText(chat.getReadableDate());
            tvChatText.setText(chat.getMessage());
            tvChatText.setAutoLinkMask(Linkify.ALL);
            contactInitialView.populateView(chat.getSenderName());
        }

        @Override
        void showError() {
            // INVISIBLE rather than GONE keeps the timestamp's space, so the row does not shift
            // when the icon replaces it.
            errorIcon.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.INVISIBLE);
        }

        @Override
        void hideError() {
            // RecyclerView reuses holders, so a holder that showed an error keeps that state until
            // this is called.
            errorIcon.setVisibility(View.INVISIBLE);
            tvTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A {@link ChatViewHolder} type representing the details of the tip.
     */
    static final class TipDetails extends ChatViewHolder {
        private String userName;
        private String userEmail;
        private ChatTipDetailsView chatTipDetailsView;
        private ImageView iconView;

        /**
         * The name and email are fixed for this holder's lifetime and are passed to
         * ChatTipDetailsView on every bind.
         */
        public TipDetails(final View itemView, final String userName, final String userEmail) {
            super(itemView);

            this.userName = userName;
            this.userEmail = userEmail;

            chatTipDetailsView = (ChatTipDetailsView) itemView.findViewById(R.id.chatTipDetailsView);
            iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
        }

        @Override
        void onBind(final Chat chat) {
            // Expects the chat to carry a Tip with a type, since both are dereferenced below.
            final Tip tip = chat.getTip();
            chatTipDetailsView.setTip(tip, userName, userEmail);

            // Glide loads the icon only when the icon string is non-empty; otherwise iconView is
            // left untouched.
            if (!TextUtils.isEmpty(tip.getType().getIcon())) {
                Glide.with(iconView.getContext()).load(tip.getType().getIcon()).into(iconView);
            }
        }

        @Override
        void showError() {
        }

        @Override
        void hideError() {
        }
    }

    /**
     * A {@link ChatViewHolder} type representing the item shown in the center of the transcript.
     */
    static final class Center extends ChatViewHolder {
        private TextView tvChatText;
        private TextView tvTime;

        public Center(final View itemView) {
            super(itemView);
            tvChatText = (TextView) itemView.findViewById(R.id.tvChatText);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        }

        /**
         * Center rows show only the time and the message, with no sender initials and no
         * auto-linking.
         */
        @Override
        void onBind(final Chat chat) {
            tvTime.setText(chat.getReadableDate());
            tvChatText.setText(chat.getMessage());
        }

        @Override
        void showError() {
        }

        @Override
        void hideError() {
        }
    }
}
