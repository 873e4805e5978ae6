/*
 * Shows a list of questions in a RecyclerView and records the user's answers into each Question's
 * selectedanswers list. Questions whose type is "LIST" get a radio group built from their answers,
 * and every other type gets a text field whose edits are debounced and written into slot 0. Each
 * change calls the delegate's answerSelected so the host can react. getAnswers later collects each
 * question's PostAnswer and serializes them with Gson. The adapter writes into the same Question
 * objects passed to setquestions, so the caller's list holds the answers.
 */
package com.zensarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.zensarix.activities.R;
import com.zensarix.model.user.Answer;
import com.zensarix.model.user.PostAnswer;
import com.zensarix.model.user.Question;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.zensarix.view.custom.PopoverView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.ViewHolder> {
    private static final String TAG = ListAdapter.class.getSimpleName();
    public static final int TYPE_LIST = 0;
    public static final int TYPE_FREE_TEXT = 1;
    private final String ASTERIX = "*";

    /**
     * Notified after every answer change, from both the radio listener and the text observer,
     * always on the main thread.
     */
    protected AnswerSelectDelegate delegate;
    protected Context mContext;
    /**
     * Loaded once in the constructor; nothing in this adapter starts them.
     */
    public Animation animSlideIn;
    public Animation animSlideOut;
    protected List<Question> questions;

    public QuestionsAdapter(Context context, AnswerSelectDelegate delegate) {
        mContext = context;
        questions = new ArrayList<>();
        this.delegate = delegate;

        animSlideIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_top);
        animSlideOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_top);
    }

    /**
     * Keeps the given reference rather than a copy and redraws every row, so later answers land in
     * the caller's own Question objects.
     */
    public void setquestions(List<Question> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list by cast rather than by copy, so changes made through it affect the
     * adapter.
     */
    public ArrayList<Question> getquestions() {
        return (ArrayList<Question>) questions;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "LIST" maps to radio rows; any other type, including unknown ones,
        // is shown as free text.
        switch (questions.get(position).type) {
            case "LIST":
                return TYPE_LIST;
            default:
                return TYPE_FREE_TEXT;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The view type from getItemViewType picks the layout; ViewHolder looks up all three
        // widgets, and findViewById leaves null the one a layout lacks.
        if(viewType == TYPE_LIST) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_list_question, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_free_text_question, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if(holder.getItemViewType() != TYPE_LIST) {
            bindFreeText(holder, position);
        } else {
            bindListQuestion(holder, position);
        }
    }

    public void bindFreeText(final ViewHolder holder, int position) {
        final Question question = questions.get(position);

        // Required questions get the asterisk in front, so "Name" becomes "*Name".
        holder.tvTitle.setText(question.isRequired() ? ASTERIX + question.getQuestionDisplayText() : question.getQuestionDisplayText());
        // The first bind gives the question a list holding one empty Answer, so typing fills slot
        // 0 from scratch. Later binds keep the stored answer.
        if (question.selectedanswers == null || question.selectedanswers.isEmpty()) {
            question.selectedanswers = new ArrayList<>();
            question.selectedanswers.add(new Answer());
        }
        // Hands the question's valueregex to the field before any typed text is checked.
        holder.etAnswer.regex = question.valueregex;

        if (holder.etAnswer != null) {
            // Recycled holders still carry the previous row's subscription; cancelling it first
            // stops edits in this view from being written into the old question.
            if (holder.subscription != null) {
                holder.subscription.unsubscribe();
            }
            // Restores the stored answer before subscribing, so a reused row shows this question's
            // text.
            holder.etAnswer.editText.setText(question.selectedanswers.get(0).answer);
            // Emits only after 300 ms without a change, so fast typing gives one update; debounce
            // runs on a background scheduler, so observeOn moves the result back to the main
            // thread before views and the delegate are touched.
            holder.subscription = RxTextView.textChangeEvents(holder.etAnswer.editText)
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<TextViewTextChangeEvent>() {
                        @Override
                        public void onCompleted() {
                            InstrumentInjector.log_d(TAG, "--------- onComplete");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged; under the Rx contract nothing more is
                            // emitted after onError, so typing in this row stops being recorded
                            // until the row is bound again.
                            InstrumentInjector.log_e(TAG, "--------- Woops on error!");
                        }

                        @Override
                        public void onNext(TextViewTextChangeEvent onTextChangeEvent) {
                            // Slot 0 always exists here because bindFreeText made sure the
                            // list holds an Answer.
                            question.selectedanswers.get(0).answer = onTextChangeEvent.text().toString();
                            holder.etAnswer.checkRegex(onTextChangeEvent.text().toString());
                            // Runs after the answer is stored, so the delegate sees the new text.
                            delegate.answerSelected();
                        }
                    });
        }
    }

    public void bindListQuestion(final ViewHolder holder, int position) {
        final Question question = questions.get(position);

        holder.tvTitle.setText(question.isRequired() ? ASTERIX + question.getQuestionDisplayText() : question.getQuestionDisplayText());

        // Clearing the check and removing the old buttons keeps a recycled group from showing the
        // previous question's choices.
        if( holder.rgAnswers != null ) {
            holder.rgAnswers.setOrientation(LinearLayout.VERTICAL);
            holder.rgAnswers.clearCheck();
            holder.rgAnswers.removeAllViews();
        }

        for (int i = 0; i < question.answers.size(); i++) {
            Answer answer = question.answers.get(i);

            RadioButton rb = new RadioButton(mContext);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f);

            rb.setText(answer.answer);
            rb.setTextColor(mContext.getResources().getColor(com.dorralio.R.color.white));
            rb.setTag(answer);
            // The id is the answer's index in question.answers; the listener uses it to find the
            // chosen Answer, so checking the third button selects answers.get(2).
            rb.setId(i);
            rb.setButtonDrawable(R.drawable.selector_org_check);

            // 5 dp converted to pixels; the left padding is three times that, giving 15 dp on the
            // left and 5 dp on the other sides.
            int p = PopoverView.convertDpToPixel(5, mContext);
            rb.setPadding(3 * p, p, p, p);

            // Pre-checks the button whose id matches the first selected answer, restoring an
            // earlier choice.
            if (question.selectedanswers != null && answer.id.equals(question.selectedanswers.get(0).id)) {
                rb.setChecked(true);
            }

            // Attached after setChecked, so restoring a stored choice does not fire
            // answerSelected.
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking the old button also fires this listener; only the checked side
                    // replaces the selection, each time with a new one-element list.
                    if (isChecked) {
                        ArrayList<Answer> selectedanswers = new ArrayList<>();
                        selectedanswers.add(question.answers.get(buttonView.getId()));
                        question.selectedanswers = selectedanswers;
                        delegate.answerSelected();
                    }
                }
            });

            holder.rgAnswers.addView(rb);
        }
    }

    /**
     * Skips questions whose getPostAnswer returns null. Returns an empty string, not "[]", when
     * none remain, and otherwise a JSON array of the PostAnswer objects.
     */
    public String getAnswers() {
        ArrayList<PostAnswer> answersList = new ArrayList<>();

        for (int i = 0; i < questions.size(); i++) {
            PostAnswer answer = questions.get(i).getPostAnswer();

            if (answer != null) {
                answersList.add(answer);
            }
        }

        if (answersList.size() == 0) {
            return "";
        }

        Gson gson = new Gson();
        return gson.toJson(answersList);
    }

    @Override
    public int getItemCount() {
        // Checks for null because setquestions accepts any list reference.
        return questions != null ? questions.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RadioGroup rgAnswers;
        ZensaRixEditText etAnswer;
        /**
         * Holds the text subscription from the last free-text bind, so the next bind can cancel
         * it.
         */
        Subscription subscription;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tvQuestion);
            this.rgAnswers = (RadioGroup) itemView.findViewById(R.id.rgAnswers);
            this.etAnswer = (ZensaRixEditText) itemView.findViewById(R.id.etAnswer);
        }
    }

    /**
     * Implemented by the host to hear of every answer change.
     */
    public interface AnswerSelectDelegate {
        void answerSelected();
    }
}
