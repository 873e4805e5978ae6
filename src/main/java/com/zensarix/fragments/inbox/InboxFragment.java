/*
 * Shows the user's inbox messages in a list backed by an injected UserInbox. onCreate injects the
 * dependencies, onCreateView binds the views, and onViewCreated builds the adapter, the swipe
 * handler and the pull-to-refresh hook. Each resume registers this fragment as the inbox listener,
 * shows the messages already held, and asks for fresh data. The dataChanged and onError callbacks
 * stop the refresh spinner, and dataChanged also redraws the list. On pause, the last-seen state
 * is saved and the listener is removed. The showArchived flag is shared between the adapter and
 * the toggle.
 */
package com.zensarix.fragments.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zensarix.activities.R;
import com.zensarix.adapter.MessageAdapter;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.interfaces.InboxListener;
import com.zensarix.model.message.UserInbox;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.Api;


import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The message inbox: the user's notifications, newest first, refreshed by pull-to-refresh. A
 * swipe archives (or unarchives) a message; archived messages are hidden until toggled on.
 */
public class InboxFragment extends Fragment implements InboxListener {

    /**
     * These four are filled by the injection in onCreate, so they are null before that point.
     */
    @Inject UserInbox userInbox;
    @Inject RealmController realmController;
    @Inject Api api;
    @Inject PrefUserInfo prefUserInfo;

    /**
     * The view fields are bound in onCreateView and become unusable after onDestroyView unbinds
     * them.
     */
    RecyclerView rvMessages;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout noMessagesView;
    TextView tvNoMessageSubtitle;
    TextView tvNoMessageTitle;

    private Unbinder unbinder;
    private MessageAdapter adapter;
    /**
     * Starts as false and lives on the fragment rather than on the view, so a view that is rebuilt
     * creates its adapter with the current value.
     */
    private boolean showArchived;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated and onResume, which use the injected fields.
        NetComponent.getInstance().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox, container, false);
        // The unbinder is kept so onDestroyView can release these view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MessageAdapter(requireContext(), showArchived);
        rvMessages.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvMessages.setAdapter(adapter);

        // Drag flags of 0 turn off reordering, and swipes work in both directions.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is read when the swipe happens and passed together with its item,
                // so the adapter can update that exact row.
                int position = viewHolder.getAdapterPosition();
                adapter.archiveItem(adapter.getItemAtPosition(position), position);
            }
        }).attachToRecyclerView(rvMessages);

        // A pull asks for new data, and the spinner is stopped later by dataChanged or onError.
        swipeRefreshLayout.setOnRefreshListener(() -> userInbox.getNotificationData(requireActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered before the request below, so its callback reaches this
        // fragment.
        userInbox.setInboxListener(this);
        // Shows the messages already held right away, before the fresh data arrives.
        showMessages();
        userInbox.getNotificationData(requireActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the last-seen state before unregistering, while the context is still attached.
        userInbox.setLastNewsSeen(requireContext());
        // Cleared so that callbacks arriving while paused do not touch this fragment.
        userInbox.setInboxListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Must be called only after onViewCreated, because it uses the adapter. The empty view is
     * recomputed because hiding or showing archived items can change the item count.
     */
    public void toggleShowArchived() {
        showArchived = !showArchived;
        adapter.updateArchivedVisibility(showArchived);
        updateEmptyView();
    }

    public boolean isShowingArchived() {
        return showArchived;
    }

    private void showMessages() {
        // Before onViewCreated there is no adapter yet, so the data is shown on the next resume
        // instead.
        if (adapter == null) return;
        adapter.setData(userInbox.getMessages());
        updateEmptyView();
    }

    private void updateEmptyView() {
        // For example, if every message is archived while archived items are hidden, the count is
        // 0: the placeholder shows and the list is hidden.
        boolean empty = adapter.getItemCount() == 0;
        noMessagesView.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvMessages.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void dataChanged(boolean areAllRead) {
        // A callback can arrive after the view is gone, and then the bound views must not be
        // touched.
        if (getView() == null) return;
        swipeRefreshLayout.setRefreshing(false);
        showMessages();
    }

    @Override
    public void onError() {
        if (getView() == null) return;
        swipeRefreshLayout.setRefreshing(false);
    }
}
