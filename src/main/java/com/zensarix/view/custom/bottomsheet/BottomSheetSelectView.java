/*
 * Bottom sheet dialog fragment that lists IconTitlePair choices in a recycler view and opens fully
 * expanded. init builds the adapter from the caller's entries and must run before the dialog is
 * set up, because setupDialog attaches that adapter to the recycler view. Dragging the sheet to
 * hidden dismisses the fragment.
 */
package com.zensarix.view.custom.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zensarix.activities.R;

import java.util.ArrayList;

public class BottomSheetSelectView extends BottomSheetDialogFragment {


    //The Behavior of our Bottom Sheet
    private BottomSheetBehavior mBehavior;
    private BottomSheetAdapter bottomSheetAdapter;
    RecyclerView recyclerView;
    TextView tvTitle;

    public BottomSheetSelectView() {
        // Required empty public constructor
    }

    /**
     * The adapter holds the caller's list directly. If init is called after setupDialog, the new
     * adapter is never attached to the recycler view.
     */
    public void init(ArrayList<IconTitlePair> pair) {
        bottomSheetAdapter = new BottomSheetAdapter(getContext(), pair);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is looked up in the dialog's views, because the content view is set on the
        // dialog rather than returned as the fragment's view.
        tvTitle = (TextView) getDialog().findViewById(R.id.safeMap_bottomSheet_text_title);
    }

    @SuppressWarnings("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;


        //Set the custom view
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_content_view, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The content view must be set on the dialog before the behavior lookup below, because its
        // parent is only assigned at that point.
        bottomSheetDialog.setContentView(contentView);
        recyclerView.setAdapter(bottomSheetAdapter);

        //Set the coordinator layout behavior
         /*Get the parent view
        * From the custom view Since the parent of our custom view is a CoordinatorLayout, So we can get the parent view
          */
        mBehavior = BottomSheetBehavior.from(((View) contentView.getParent()));
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(final View bottomSheet, final int newState) {
                // Dismissing on STATE_HIDDEN removes the fragment once the sheet is dragged off
                // screen, instead of leaving a hidden dialog open.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(final View bottomSheet, final float slideOffset) {

            }
        });

        // Sets the sheet to fully expanded each time the dialog is shown, rather than leaving it
        // at its default collapsed height.
        dialog.setOnShowListener(dialogInterface -> BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface)
                .findViewById(com.dorralio.R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED));
    }


}
