/*
 * Shows an organization's profile questions, each as either a radio list or a text field. Answers
 * are stored on the Question objects as the user picks or types, and Save is enabled only while
 * every required question has an answer. Saving checks each answer, serializes all answers to JSON
 * and sends them. If the organization is not the SDK's current one, the user is subscribed to it
 * first. Backing out of required questions for a non-current organization restores the earlier
 * preference and asks the server to remove the subscription.
 */
package com.zensarix.organization;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensarix.activities.R;
import com.zensarix.activities.common.BaseOnBoardingActivity;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.organization.subscription.OrganizationSubscription;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.response.user.UpdateUserRsp;
import com.zensarix.utils.AlertUtils;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.livesafesdk.base.Question;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class QuestionActivity extends BaseOnBoardingActivity {

    @Inject
    PrefOrgInfo prefOrgInfo;

    @Inject
    Api api;

    /**
     * Put in front of the text of required questions, so "Name" shows as "*Name".
     */
    private final String ASTERIX = "*";
    LinearLayout llQuestionsContainer;
    Button btSave;
    private Organization organization;
    private List<Question> questionList;
    /**
     * Taken from preferences in onCreate and written back in onBackPressed when the user leaves
     * without saving.
     */
    private boolean previousShowQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before prefOrgInfo or api is read.
        NetComponent.getInstance().inject(this);
        llQuestionsContainer = findViewById(R.id.questions_container);
        btSave = findViewById(R.id.save);
        btSave.setOnClickListener(view -> saveQuestions());
        organization = organizationDataSource.getLastSelected();
        // Falls back to the SDK's current organization when none was last selected.
        if (organization == null) {
            organization = ZensaRixSDK.getInstance().getOrganization();
        }
        setHomeAsEnabled(true);
        // If both lookups gave null, getName throws here. The user sees a generic error, and the
        // return stops the rest of onCreate.
        try {
            setToolbarTitle(organization.getName());
        }catch(NullPointerException npe){
            Timber.e(npe);
            AlertUtils.showGenericError(this);
            finish();
            return;
        }
        questionList = organization.getQuestions();
        inflateQuestionsView();
        // Runs after inflation so that dropped, unsupported questions cannot keep Save disabled.
        checkSaveButtonState();
        previousShowQuestion = prefOrgInfo.showOrgQuestions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.questions_activity;
    }

    @Override
    public String getScreenName() {
        return "Node_ProfileQuestion";
    }

    private void inflateQuestionsView() {
        // An explicit iterator is used so that unsupported types can be removed during the loop.
        // This keeps questionList index-aligned with the container's children, which saveQuestions
        // relies on.
        Iterator<Question> iterator = questionList.iterator();
        while (iterator.hasNext()) {
            Question question = iterator.next();
            View v;
            switch (question.getType()) {
                case "LIST":
                    v = View.inflate(this, R.layout.question_radio_buttons, null);
                    bindListQuestion(question, v);
                    break;
                case "TEXT":
                    v = View.inflate(this, R.layout.questions_response_view, null);
                    bindTypeQuestion(question, v);
                    break;
                default:
                    Timber.e(new IllegalStateException("No view type found for " + question.getType()));
                    iterator.remove();
                    // Skips addView, so a removed question gets no view.
                    continue;
            }
            llQuestionsContainer.addView(v);
        }
    }

    private void bindListQuestion(Question question, View v) {
        int count = question.getAnswers().size();
        RadioButton[] radioButtons = new RadioButton[count];
        RadioGroup group = v.findViewById(R.id.answers_radio_group);
        group.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < count; i++) {
            radioButtons[i] = (RadioButton) View.inflate(this, R.layout.question_radio_button_view, null);
            radioButtons[i].setText(question.getAnswers().get(i).getAnswer());
            // Each button id is its answer's position; for example, the third button gets id 2.
            radioButtons[i].setId(i);
            group.addView(radioButtons[i]);
        }
        TextView tv = v.findViewById(R.id.question);
        String questionString = question.isAnswerRequired() ? ASTERIX + question.getQuestion() : question.getQuestion();
        tv.setText(questionString);
        // radio button ids are the answer indexes
        group.setOnCheckedChangeListener((radioGroup, id) -> {
            // Stores the chosen answer's own id as text; picking id 2 stores
            // answers.get(2).getId().
            question.addPostAnswer(String.valueOf(question.getAnswers().get(id).getId()));
            checkSaveButtonState();
        });
        v.setTag("LIST");
    }

    private void bindTypeQuestion(Question question, View v) {
        TextView tv = v.findViewById(R.id.question);
        String questionString = question.isAnswerRequired() ? ASTERIX + question.getQuestion() : question.getQuestion();
        tv.setText(questionString);
        ZensaRixEditText lsEt = v.findViewById(R.id.answer);
        lsEt.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the full current text after every edit and clears any error that
                // saveQuestions set.
                question.addPostAnswer(editable.toString());
                lsEt.hideErrorMessage();
                checkSaveButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
        v.setTag("TEXT");
    }

    /**
     * Enabled only when every required question has an answer; an empty list leaves Save enabled.
     */
    private void checkSaveButtonState() {
        boolean enable = true;
        for (Question question : questionList) {
            if (question.isAnswerRequired() && !question.hasPostAnswer()) {
                enable = false;
                break;
            }
        }
        btSave.setEnabled(enable);
    }


    @Override
    public void onBackPressed() {
        // Only for an organization that has required questions and is not the SDK's current one.
        if (organization.hasRequiredQuestions() && organization.getId() != ZensaRixSDK.getInstance().getOrganizationId()) {
            prefOrgInfo.setShowOrgQuestions(this, previousShowQuestion);
            OrganizationWebService organizationWebService = new OrganizationWebService(this);
            // Fire-and-forget: the screen closes without waiting, and a failure is only printed.
            organizationWebService.deleteSubscription(organization.getId()).subscribe(
                    aVoid -> {
                    },
                    throwable -> {
                        throwable.printStackTrace();
                    });
            super.onBackPressed();
        } else {
            // Otherwise the screen closes with RESULT_OK.
            setResult(RESULT_OK, new Intent());

            finish();
        }
    }

    protected void saveQuestions() {
        boolean error = false;
        // Checks questions in order and stops at the first failure, showing its message in that
        // child's answer field.
        for (int i = 0; i < llQuestionsContainer.getChildCount(); i++) {
            View v = llQuestionsContainer.getChildAt(i);
            String errorMessage = null;
            Question question = questionList.get(i);
            if (question.isAnswerRequired() && !question.hasPostAnswer()) {

                errorMessage = getString(R.string.answer_required);
            } else if (question.hasPostAnswer() && !question.matchesRegex()) {
                errorMessage = getString(R.string.incorrect_answer);
            }
            if (errorMessage != null) {
                error = true;
                ZensaRixEditText lsEt = v.findViewById(R.id.answer);
                lsEt.setErrorMessage(errorMessage);
                break;
            }
        }
        if (error)
            return;
        // Answers are kept in question order and sent as one JSON array string, for example
        // ["3","Jane"].
        List<String> userAnswers = new ArrayList<String>();
        for (Question question : questionList) {
            userAnswers.add(question.getPostAnswer());
        }
        String s = new Gson().toJson(userAnswers);
        showProgress();
        // Nothing is sent until one of the branches below subscribes.
        Observable updateObservable = api.updateQuestions(String.valueOf(ZensaRixSDK.getInstance().getUser().getId()), s)
                .doOnSubscribe(this::showProgress)
                .doOnTerminate(this::hideProgress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        if (ZensaRixSDK.getInstance().getOrganization() != null && ZensaRixSDK.getInstance().getOrganization().getId() == organization.getId()) {
            // we just updated the current org for which we were asking the questions...
            updateObservable.subscribe(rsp -> onQuestionsUpdated.call((UpdateUserRsp) rsp), (Action1<Throwable>) throwable -> {
                Timber.e(throwable);
                AlertUtils.showGenericError(QuestionActivity.this);
            });
        } else {
            // we need to subscribe the user to this organization and then update their questions.
            OrganizationWebService organizationWebService = new OrganizationWebService(this);
            // The subscription must succeed before onSuccessfulOrgSwitch runs and the answers are
            // sent. If it fails, updateObservable is never subscribed, so its doOnTerminate never
            // runs; that is why this error handler hides the progress itself.
            organizationWebService.submitSubscription(
                    ZensaRixSDK.getInstance().getUser().getId(),
                    organization.getId(),
                    OrganizationSubscription.SubscriptionType.MANUAL)
                    .concatMap(v -> {
                        organizationDataSource.onSuccessfulOrgSwitch.call(organization);
                        return updateObservable;
                        })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rsp -> onQuestionsUpdated.call((UpdateUserRsp) rsp), (Action1<Throwable>) throwable -> {
                        Timber.e(throwable);
                        hideProgress();
                        AlertUtils.showGenericError(QuestionActivity.this);
                    });
        }
    }

    /**
     * Turns off the questions flag, then closes the screen with RESULT_OK.
     */
    public Action1<UpdateUserRsp> onQuestionsUpdated = rsp -> {
        prefOrgInfo.setShowOrgQuestions(QuestionActivity.this, false);
        setResult(RESULT_OK);
        finish();
    };
}
