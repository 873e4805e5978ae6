/*
 * Hosts a single fragment that asks the user for one line of text and hands it back to the caller
 * as an activity result. The caller passes a label through EXTRA_HINT, and the activity forwards
 * it to TextInputFragment. The fragment uses that label both as the field hint and in the "Set %s"
 * button caption. The result starts as RESULT_CANCELED, and only a tap on the set button replaces
 * it with RESULT_OK and the trimmed text under EXTRA_INPUT.
 */
package com.zensarix.activities.sub.general;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.fragments.common.CommonFragment;
import com.zensarix.utils.AlertUtils;
import com.zensarix.view.custom.TypeFaceButton;

import timber.log.Timber;

public class TextInputActivity extends ZensaRixActivity {

    /**
     * Result key under which clickSet stores the trimmed text on the returned intent.
     */
    public static final String EXTRA_INPUT = "com.zensarix.activitites.TextInputActivity.input";

    /**
     * Request key read in onCreate; its value becomes both the field hint and the button label.
     */
    public static final String EXTRA_HINT = "com.zensarix.activitites.TextInputActivity.hint";

    String hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub);

        // If reading the hint throws a NullPointerException, a generic error is shown and the
        // activity ends before any fragment is added or a result is set.
        try {
            hint = getIntent().getStringExtra(EXTRA_HINT);
        } catch (NullPointerException npe) {
            AlertUtils.showGenericError(this);
            Timber.e(npe);
            finish();
            return;
        }

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy in
        // frame_container.
        if (savedInstanceState == null) getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame_container, TextInputFragment.getInstance(hint))
                .commit();

        initCommonViews();
        // Cancelled is the default, so leaving by back or any path other than clickSet reports
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
    }

    public static class TextInputFragment extends CommonFragment {

        EditText etInput;
        String hint;
        TypeFaceButton bSet;

        /**
         * Keeps the hint in the arguments bundle under "hint" so it survives fragment recreation;
         * onActivityCreated reads it back from there.
         */
        public static TextInputFragment getInstance(String hint) {
            TextInputFragment fragment = new TextInputFragment();
            Bundle b = new Bundle(1);
            b.putString("hint", hint);
            fragment.setArguments(b);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_text_input, container, false);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            View v = getView();

            etInput = (EditText) v.findViewById(R.id.etInput);
            bSet = (TypeFaceButton) v.findViewById(R.id.bSet);

            hint = getArguments().getString("hint");
            bSet.setText(String.format("Set %s", new String[]{hint}));
            bSet.setOnClickListener(v1 -> clickSet());

            etInput.setHint(hint);
            etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text hides the button. It reappears only when a change replaced no
                    // characters (before == 0) and the text has non-whitespace content, so typing
                    // "a" into an empty field shows it while a field of only spaces keeps it
                    // hidden.
                    if (s.length() == 0) {
                        bSet.setVisibility(View.INVISIBLE);
                    } else if (before == 0 && s.toString().trim().length() > 0) {
                        bSet.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        /**
         * Puts the trimmed text on the activity's own launching intent, returns that intent as the
         * RESULT_OK data and finishes the activity; for input "  home " the caller receives
         * "home".
         */
        public void clickSet() {
            Bundle b = new Bundle();
            b.putString(EXTRA_INPUT, etInput.getText().toString().trim());

            Intent intent = getActivity().getIntent();
            intent.putExtras(b);
            getActivity().setResult(RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
