/*
 * Binds a question-entry activity on top of the toolbar binding. A container for the questions and
 * a save button are stored on the activity, and taps on the save button call saveQuestions. unbind
 * clears both fields and the listener, then lets the toolbar binding clean up its own views.
 */
package com.zensarix.organization;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ToolbarActivity_ViewBinding;

public class QuestionActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private QuestionActivity target;

    private View view2131296807;

    public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Reads the same questions_container id as the profile-editing fragment, stored here as
        // llQuestionsContainer.
        target.llQuestionsContainer = Utils.findRequiredViewAsType(source, R.id.questions_container, "field 'llQuestionsContainer'", LinearLayout.class);
        // A single lookup gives the button both as the btSave field and as the click source, so
        // the two always refer to the same view.
        view = Utils.findRequiredView(source, R.id.save, "field 'btSave' and method 'saveQuestions'");
        target.btSave = Utils.castView(view, R.id.save, "field 'btSave'", Button.class);
        view2131296807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Debounced, so a quick double tap calls saveQuestions only once.
                target.saveQuestions();
            }
        });
    }

    @Override
    public void unbind() {
        QuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llQuestionsContainer = null;
        target.btSave = null;

        // Detached through the binding's own reference, because btSave has already been nulled
        // just above.
        view2131296807.setOnClickListener(null);
        view2131296807 = null;

        super.unbind();
    }
}
