/*
 * Builds the edit variant of the shared add-or-edit participants screen. It hands its view model
 * and a route pattern to the base class and adds two edit-only actions. It then binds the inflated
 * root's views to the model's loading, error and leave-conversation streams. The toolbar's proceed
 * button sends SaveClicked to the view model, and confirming the leave-conversation alert sends
 * SaveConfirmed. All wiring sits inside root?.apply, so none of it happens while root is null.
 */
package com.dorralio.connect.addparticipants

import android.widget.TextView

import com.dorralio.connect.R
import com.dorralio.connect.showLeaveConversationAlert
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.customviews.baseui.showError
import com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres
import com.dorralio.nxtenterprise.displayui.RealAlertDisplayer

class EditParticipantsScreen(
    vm: EditParticipantsVM
) : AddOrEditParticipantsScreen<EditParticipantsModel, EditParticipantsVM>(
    vm,
    "zensarix://connect/accountId:String/conversationId:String/participants/edit"
) {

    sealed class Actions : AddOrEditParticipantsScreen.Actions() {

        object SaveClicked : Actions()

        object SaveConfirmed : Actions()
    }

    override fun subscribeToModel(model: EditParticipantsModel) {
        // The base subscription runs first, and the texts and handlers below are applied after it.
        super.subscribeToModel(model)
        root?.apply {
            findViewById<TextView>(R.id.add_or_edit_participants_text).setText(R.string.edit_participants)

            val toolbar = findViewById<Ls8Toolbar>(R.id.toolbar)
            toolbar.setProceedText(R.string.save)
            toolbar.setProceedEnabled(true)
            toolbar.onProceedClicked = {
                vm.handleActions(Actions.SaveClicked)
            }

            findViewById<TextView>(R.id.previous_participants_text).setText(R.string.participants)

            val loader = findViewById<LsLoadingSpheres>(R.id.loader)
            loader.configureDefault()
            model.isLoading.subscribeWith {
                // Root and the loader are looked up again on each emission, so an emission that
                // arrives while root is null, or while the loader is missing, does nothing. The
                // value received is the loading flag.
                root?.apply {
                    findViewById<LsLoadingSpheres>(R.id.loader)?.apply {
                        showOrHide(it)
                        if (it) {
                            start()
                        } else {
                            stop()
                        }
                    }
                }
            }

            model.error.subscribeWith {
                activity.showError(it)
            }

            model.showLeavingConversationAlert.subscribeWith {
                RealAlertDisplayer.showLeaveConversationAlert(activity) {
                    // SaveConfirmed is sent only from this alert's confirm callback and is
                    // separate from the toolbar's SaveClicked.
                    vm.handleActions(Actions.SaveConfirmed)
                }
            }
        }
    }
}
