/*
 * Builds one row per user question inside a container and records every edit on its question
 * through addPostAnswer. List questions become a spinner and text questions become an editable
 * field. createQuestionViews must run first, because questionUpdate pairs container child i with
 * user.questions entry i. questionUpdate checks the pending answers, shows inline errors on text
 * rows and sets the shared errorEnabled flag, which typing clears again. getAnswersString turns
 * each question's pending answer into a JSON array with Gson.
 */
package com.zensarix.view.custom.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.adapter.SpinnerHintAdapter;
import com.zensarix.model.user.Answer;
import com.zensarix.model.user.PostAnswer;
import com.zensarix.model.user.Question;
import com.zensarix.model.user.User;

import java.util.ArrayList;
import java.util.List;

public class ProfileQuestionsViewController {

    private User user;
    private ZensaRixActivity lsActivity;
    private LayoutInflater layoutInflater;
    private LinearLayout questionsContainer;
    /**
     * Set by displayErrorIfTextType and cleared at the start of questionUpdate or whenever any
     * text field changes, so it reflects only errors shown since the last edit.
     */
    private boolean errorEnabled;

    public ProfileQuestionsViewController(ZensaRixActivity lsActivity, User user, LinearLayout questionsContainer) {
        this.lsActivity = lsActivity;
        this.user = user;
        this.questionsContainer = questionsContainer;
        this.layoutInflater = LayoutInflater.from(lsActivity);
    }

    /**
     * Removes old rows first so repeated calls rebuild rather than append, and returns this for
     * chaining; a user without questions leaves the container empty.
     */
    public ProfileQuestionsViewController createQuestionViews() {
        questionsContainer.removeAllViews();
        if (!user.hasQuestions()) return this;

        for (final Question question : user.questions) {
            View questionView;
            if (question.isTypeList()) {
                questionView = createListTypeView(question);
            } else {
                questionView = createTextTypeView(question);
            }

            TextView questionTextView = questionView.findViewById(R.id.question);
            questionTextView.setText(question.getQuestionDisplayText());

            //Custom answer for a text type question.
            if (question.hasSelectedAnswers() && question.isTypeText()) {
                TextView answerTextView = questionView.findViewById(R.id.answer);
                answerTextView.setText(question.selectedanswers.get(0).answer);
            }
            questionsContainer.addView(questionView);
        }

        return this;
    }

    /**
     * The spinner lists the answers in order with the hint appended last, at index answers.size();
     * for three answers the hint sits at index 3.
     */
    private View createListTypeView(final Question question) {
        View v = layoutInflater.inflate(R.layout.org_question_profile_list_view, null);
        final Spinner spinner = (Spinner) v.findViewById(R.id.spinner);

        List<String> answers = new ArrayList<>();
        for (Answer answer : question.answers) {
            answers.add(answer.answer);
        }
        //Add question hint for spinner prompt.
        answers.add(lsActivity.getString(R.string.org_question_hint));

        // True when no saved answer matched, so the spinner starts on the hint and uses the grey
        // item layout.
        boolean isGreyedOut = getSelectionForAnswer(question) == question.answers.size();

        SpinnerHintAdapter spinnerAdapter = new SpinnerHintAdapter(lsActivity, isGreyedOut ? R.layout.ls_spinner_item_grey : R.layout.ls_spinner_item, answers);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        //Hide the spinner while the initial selection is set.
        spinner.setVisibility(View.INVISIBLE);
        spinner.setSelection(getSelectionForAnswer(question), false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the hint records nothing.
                if (i == question.answers.size()) return;

                ((TextView) adapterView.getChildAt(0)).setTextColor(ContextCompat.getColor(lsActivity, com.dorralio.R.color.text_color));
                // List rows post the answer id rather than its text, which is why questionUpdate
                // also compares against the saved answer's id.
                question.addPostAnswer(question.answers.get(i).id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //Double the spinner height when the hint is shown in grey.
        if (isGreyedOut) {
            // Height is only known after layout, so this waits for the first pass, doubles the
            // minimum height and removes itself to run once.
            spinner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    spinner.setMinimumHeight(spinner.getHeight() * 2);
                    spinner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        spinner.setVisibility(View.VISIBLE);

        return v;
    }

    private View createTextTypeView(final Question question) {
        View v = layoutInflater.inflate(R.layout.org_question_profile_text_view, null);
        final TextInputLayout textInputLayout = (TextInputLayout) v.findViewById(R.id.answer_input_layout);
        final EditText textField = (EditText) v.findViewById(R.id.answer);
        // A tap anywhere on the row focuses the field.
        v.setOnClickListener(view -> textField.requestFocus());

        textField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change replaces the pending answer with the full current text and clears
                // this row's error and the shared flag.
                question.addPostAnswer(s.toString());
                textInputLayout.setErrorEnabled(false);
                textInputLayout.setError(null);
                errorEnabled = false;
            }
        });

        return v;
    }

    /**
     * Returns true as soon as any one question has a changed answer that passes its checks, and
     * false when there are no rows or none qualifies; errors on other rows do not reset it.
     */
    public boolean questionUpdate() {
        errorEnabled = false;
        int questionCount = questionsContainer.getChildCount();
        if (questionCount == 0) return false;

        boolean allQuestionsAnswered = false;
        boolean error;
        for (int i = 0; i < questionCount; i++) {
            error = false;

            Question question = user.questions.get(i);
            View view = questionsContainer.getChildAt(i);
            PostAnswer answer = question.getPostAnswer();
            // Questions with no pending answer are skipped.
            if (answer == null) continue;

            String answerString = answer.getAnswer();

            //Question is not answered.
            if (TextUtils.isEmpty(answerString) && !question.hasSelectedAnswers()) continue;

            //This question already has this answer.
            if (question.hasSelectedAnswers() && (answerString.equals(question.selectedanswers.get(0).answer) || answerString.equals(question.selectedanswers.get(0).id))) {
                continue;
            }

            //An empty answer triggers the required warning.
            if (TextUtils.isEmpty(answerString)) {
                // Reached only when a previously saved answer was cleared, so the row is flagged
                // as required.
                error = true;
                displayErrorIfTextType(question, view, lsActivity.getString(R.string.answer_required));
            }

            // A changed, non-empty answer must match the question's pattern.
            if (!error && !question.matchesRegex(answerString)) {
                error = true;
                displayErrorIfTextType(question, view, lsActivity.getString(R.string.incorrect_answer));
            }

            if (!error) allQuestionsAnswered = true;
        }

        return allQuestionsAnswered;
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    /**
     * Only text rows can show an error, so list rows that fail return without setting
     * errorEnabled.
     */
    private void displayErrorIfTextType(Question question, View view, String message) {
        if (!question.isTypeText()) return;

        TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.answer_input_layout);
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(message);
        errorEnabled = true;
    }

    /**
     * Adds one entry per question, including any question whose getPostAnswer returns null; the
     * empty string comes back only when the user has no questions.
     */
    public String getAnswersString() {
        List<PostAnswer> postAnswerList = new ArrayList<>();
        for (Question question : user.questions) {
            postAnswerList.add(question.getPostAnswer());
        }

        if (!postAnswerList.isEmpty()) return new Gson().toJson(postAnswerList);

        return "";
    }

    /**
     * Matches the first saved answer by its text; with answers A, B, C and saved B this gives 1,
     * and with no saved answer or no match it gives 3, the hint index.
     */
    private int getSelectionForAnswer(Question question) {
        if (question.hasSelectedAnswers()) {
            for (int i = 0; i < question.answers.size(); i++) {
                if (question.answers.get(i).answer.equals(question.selectedanswers.get(0).answer)) {
                    return i;
                }
            }
        }

        return question.answers.size();
    }

}
