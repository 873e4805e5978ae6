/*
 * Renders a profile screen as a RecyclerView of mixed rows. Each ProfileCellWrapper in data
 * carries a type code that picks both the row layout and the bind method, and an object whose
 * class depends on that type: ProfileItem, Question or String. Taps on editable rows go to the
 * ProfileSelectDelegate, while avatar and organisation-email rows only show a not-editable toast.
 * mContext and delegate have no setter here and are dereferenced during bind and tap, so they must
 * be assigned before rows appear.
 */
package com.zensarix.adapter;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensarix.activities.R;
import com.zensarix.model.user.ProfileCellWrapper;
import com.zensarix.model.user.ProfileItems.ProfileItem;
import com.zensarix.model.user.Question;
import com.zensarix.view.custom.FontTextView;

import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {
    private static final String TAG = ListAdapter.class.getSimpleName();

    /**
     * Receives taps on user-property and question rows; the click listeners use it without a null
     * check.
     */
    ProfileSelectDelegate delegate;
    protected Context mContext;
    /**
     * Rows in display order; getItemCount treats null as an empty list.
     */
    protected List<ProfileCellWrapper> data;

    @Override
    public int getItemViewType(int position) {
        // The wrapper's type doubles as the RecyclerView view type, so onCreateViewHolder and
        // onBindViewHolder switch on the same constants.
        return data.get(position).type;
    }

    @Override
    public ProfileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        switch (viewType) {
            case ProfileCellWrapper.TYPE_USER_PROP:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_profile_cell, parent, false);
                break;
            case ProfileCellWrapper.TYPE_QUESTION:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_profile_question, parent, false);
                break;
            case ProfileCellWrapper.TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_profile_header, parent, false);
                break;
            case ProfileCellWrapper.TYPE_AVATAR:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_profile_avatar, parent, false);
                break;
            // Organisation-email rows reuse the user-property cell layout and binder; only their
            // tap behaviour differs.
            case ProfileCellWrapper.TYPE_ORG_EMAIL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_profile_cell, parent, false);
                break;
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProfileAdapter.ViewHolder holder, final int position) {
        // Dispatches on the type the holder was created with, which matches the layout its
        // optional views came from.
        switch ((holder).getItemViewType()) {
            case ProfileCellWrapper.TYPE_USER_PROP:
                bindUserProp(holder, position);
                break;
            case ProfileCellWrapper.TYPE_QUESTION:
                bindQuestion(holder, position);
                break;
            case ProfileCellWrapper.TYPE_HEADER:
                bindHeader(holder, position);
                break;
            case ProfileCellWrapper.TYPE_AVATAR:
                bindAvatar(holder, position);
                break;
            case ProfileCellWrapper.TYPE_ORG_EMAIL:
                bindUserProp(holder, position);
                break;
        }
    }

    public void bindUserProp(final ProfileAdapter.ViewHolder holder, int position) {
        final ProfileCellWrapper profileCellWrapper = data.get(position);
        // The cast assumes rows of this type carry a ProfileItem; any other object would throw
        // ClassCastException here.
        final ProfileItem profileItem = (ProfileItem) data.get(position).object;
        holder.tvTitle.setText(profileItem.value);
        holder.ivIcon.setImageDrawable(mContext.getResources().getDrawable(profileItem.icon));
        holder.ivIcon.setColorFilter(mContext.getResources().getColor(R.color.profile_icon_tint));

        // The badge is hidden first because holders are recycled, and an earlier row may have
        // shown it.
        holder.ivVerify.setVisibility(View.GONE);
        // Only item types 5 and 3 get a badge: "missing" when the value is empty, "pending" when a
        // value is set but validated is 0. For example, type 3 with a value and validated 1 shows
        // no badge.
        if (profileItem.type == 5 || profileItem.type == 3) {

            if (TextUtils.isEmpty(profileItem.value)) {
                holder.ivVerify.setVisibility(View.VISIBLE);
                holder.ivVerify.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.profile_verify_missing));
            } else if (profileItem.validated == 0) {
                holder.ivVerify.setVisibility(View.VISIBLE);
                holder.ivVerify.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.profile_verify_pending));
            }
        }

        // A new listener is installed on every bind and captures this position's wrapper and item,
        // so a recycled row never acts on stale data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cells of view type 4 cannot be edited from here
                if (profileCellWrapper.type == ProfileCellWrapper.TYPE_ORG_EMAIL) {
                    Toast.makeText(mContext, mContext.getString(R.string.profile_item_not_editable), Toast.LENGTH_LONG).show();
                } else {
                    delegate.userPropertySelected(profileItem);
                }
            }
        });
    }

    public void bindHeader(ProfileAdapter.ViewHolder holder, int position) {
        String title = (String) data.get(position).object;
        holder.tvTitle.setText(title);
    }

    public void bindAvatar(ProfileAdapter.ViewHolder holder, int position) {
        // Avatar rows carry a plain String caption; tapping only explains that the avatar cannot
        // be edited here.
        String title = (String) data.get(position).object;
        holder.tvTitle.setText(title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, mContext.getString(R.string.profile_avatar_not_editable), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void bindQuestion(ProfileAdapter.ViewHolder holder, int position) {
        final Question question = (Question) data.get(position).object;
        holder.tvTitle.setText(question.question);

        // A null answer list shows the no-answer text; otherwise only the first selected answer is
        // displayed, even when several exist.
        if (question.selectedanswers == null) {
            holder.tvAnswer.setText(mContext.getString(R.string.profile_question_no_answer));
        } else {
            holder.tvAnswer.setText(question.selectedanswers.get(0).answer);
        }

        // Tapping forwards the bound Question to the delegate.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.questionSelected(question);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Holds every view that any profile row layout might contain; fields marked Nullable stay null
     * when the inflated layout lacks them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @Nullable
        @BindView(R.id.ivIcon)
        ImageView ivIcon;

        @Nullable
        @BindView(R.id.tvAnswer)
        FontTextView tvAnswer;

        @Nullable
        @BindView(R.id.ivVerify)
        ImageView ivVerify;

        @Nullable
        @BindView(R.id.flAnswerContainer)
        FrameLayout flAnswerContainer;

        public ViewHolder(View view) {
            super(view);
            // Binding happens once per inflated view in the constructor, not on each
            // onBindViewHolder.
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Callbacks for taps on question rows and on editable user-property rows.
     */
    public interface ProfileSelectDelegate {
        void questionSelected(Question question);

        void userPropertySelected(ProfileItem profileItem);
    }
}
