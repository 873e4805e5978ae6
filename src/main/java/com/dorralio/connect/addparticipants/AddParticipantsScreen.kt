/*
 * Adapts the shared add-or-edit participants screen for creating a conversation. It relabels the
 * headings and turns the toolbar's proceed button into Next, which sends a screen-specific action
 * to the view model. The model's nextButtonEnabled stream keeps that button enabled or disabled.
 */
package com.dorralio.connect.addparticipants

import android.widget.TextView
import com.dorralio.connect.R
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar

class AddParticipantsScreen(vm: AddParticipantsVM) : AddOrEditParticipantsScreen<AddParticipantsModel, AddParticipantsVM>(vm, "zensarix://connect/create/addparticipants") {

    sealed class Actions : AddOrEditParticipantsScreen.Actions() {
        object NextButtonClicked : Actions()
    }

    /**
     * Runs the base subscriptions first, then overrides texts and toolbar on top; when root is
     * null, nothing here is applied.
     */
    override fun subscribeToModel(model: AddParticipantsModel) {
        super.subscribeToModel(model)

        root?.let { root ->
            root.findViewById<TextView>(R.id.add_or_edit_participants_text).setText(R.string.add_participants)

            root.findViewById<Ls8Toolbar>(R.id.toolbar).let { toolbar ->
                toolbar.setProceedText(R.string.next)
                // Replaces any proceed handler set earlier, so a proceed tap on this screen sends
                // NextButtonClicked.
                toolbar.onProceedClicked = {
                    vm.handleActions(Actions.NextButtonClicked)
                }
            }

            // Each emitted value sets the proceed button's enabled state.
            model.nextButtonEnabled.subscribeWith {
                root.findViewById<Ls8Toolbar>(R.id.toolbar).setProceedEnabled(it)
            }

            root.findViewById<TextView>(R.id.previous_participants_text).setText(R.string.previous_participants)
        }
    }
}
