/*
 * Displays one string in a TextView, either as plain text or parsed from HTML. getInstance stores
 * the text and flag in the argument bundle, onCreate reads them back, and onActivityCreated looks
 * up tvText in the fragment's view and sets the text. onCreateView returns the binding's root. It
 * also inflates the same layout into a static view field shared by all instances, first detaching
 * any earlier one from its parent. onDestroyView clears that field.
 */
package com.zensarix.fragments.general;

import android.os.Bundle;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.activities.databinding.FragTextViewBinding;
import com.zensarix.fragments.common.CommonFragment;

public class TextViewChildFragment extends CommonFragment {

    private FragTextViewBinding binding;

    // Empty constructor required for fragment subclasses
    public TextViewChildFragment() {}

    private String mText;
    private boolean mIsHTML;

    private TextView mTextView;

    private static View view;

    /**
     * Fragments are recreated through the empty constructor with their arguments restored, so the
     * values live in the bundle rather than in constructor parameters.
     */
    public static TextViewChildFragment getInstance(String text, boolean isHTML) {
        TextViewChildFragment fragment = new TextViewChildFragment();
        Bundle args = new Bundle(2);
        args.putString("text", text);
        args.putBoolean("isHTML", isHTML);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is null for an instance not made through getInstance, so this line then
        // throws.
        mText = getArguments().getString("text");
        mIsHTML = getArguments().getBoolean("isHTML");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragTextViewBinding.inflate(inflater, container, false);

        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        try {
            view = inflater.inflate(R.layout.frag_text_view, container, false);
        } catch (InflateException e) {

        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up only after the view exists; the layout must contain the tvText id from the
        // com.dorralio R class.
        mTextView = getView().findViewById(com.dorralio.R.id.tvText);
        if (mIsHTML) {
            mTextView.setText(Html.fromHtml(mText));
        } else {
            mTextView.setText(mText);
        }
    }
}
