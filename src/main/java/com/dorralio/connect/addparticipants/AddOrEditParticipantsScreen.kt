/*
 * Binds a participant picker screen to its view model. subscribeToModel first sends
 * EnteringScreen, then sets up the toolbar, search box, two lists, the no-matches text and the add
 * button inside the root view, and subscribes to the model's streams. User input leaves the screen
 * only as Actions passed to vm.handleActions. The streams push back filtered candidates, selected
 * participants, visibility flags and error or clear signals, and the screen renders each of them.
 * Selected people appear as horizontal bubbles and candidates as a toggleable vertical list, each
 * fed by a lazily built list adapter.
 */
package com.dorralio.connect.addparticipants

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dorralio.connect.R
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.customviews.compoundui.SearchEditText
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.setContentDescriptionAndAction
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.lsstyles.AndroidBottomBarTheme
import com.dorralio.nxtenterprise.lsstyles.applyShadow
import com.dorralio.nxtenterprise.lsstyles.color.constantGradient
import com.dorralio.nxtenterprise.lsstyles.mediumShadow
import com.dorralio.nxtenterprise.utils.getThemeColor
import com.dorralio.nxtenterprise.utils.listAdapter

/**
 * Subclasses pick the concrete model and view model. VM is bound to its own type, as
 * AddOrEditParticipantsVM<Model, VM> requires, and every user event below is routed through its
 * handleActions.
 */
abstract class AddOrEditParticipantsScreen<Model: AddOrEditParticipantsModel, VM : AddOrEditParticipantsVM<Model, VM>>(vm: VM, url: String) : Screen<AddOrEditParticipantsScreen.Actions, Model>(vm, url) {

  override val analyticsName = "Create Conversation - Add Participants"
  /**
   * The lambda runs only when analytics asks for extras, so it reads vm.model.account at that
   * moment rather than when the screen is built.
   */
  override val analyticsExtras: suspend () -> Map<String, Any?> =
    { ConnectAnalytics.enterpriseAndAccountIds(vm.model.account) }

  override val layout get() = R.layout.add_or_edit_participants_screen

  override val getBottomBarTheme: () -> AndroidBottomBarTheme = { AndroidBottomBarTheme(R.attr.background50, true) }

  /**
   * Both adapters diff items by matches for identity and by equality for content, so a changed
   * item is rebound rather than removed and reinserted. Being lazy, each one is built once and
   * kept for any later call of subscribeToModel.
   */
  private val participantBubblesAdapter by lazy {
    listAdapter<AddOrEditParticipantsListItem>(
            checkItemsAreTheSame = { newItem, oldItem -> oldItem.matches(newItem) },
            checkContentsAreTheSame = { newItem, oldItem -> newItem == oldItem },
            layoutResId = R.layout.participant_bubble_vh,
            onBindViewHolder = { view, data, index: Int, isSelected: Boolean ->
              view.findViewById<ParticipantBubble>(R.id.participant_bubble).apply {
                setName(data.displayName)
                // With no entry in bubbleColors the colour is drawn at random from rainbowColors
                // on every bind, so such a bubble can change colour when it is rebound.
                setBubbleColor(vm.model.bubbleColors[data] ?: AddOrEditParticipantsModel.rainbowColors.random())
                // Tapping a bubble sends the item back to the view model; the accessibility text
                // below announces this tap as a removal.
                setOnClickListener { vm.handleActions(Actions.ParticipantBubbleClicked(data)) }
                setContentDescriptionAndAction(
                        context.getString(R.string.acc_name_added, data.displayName),
                        context.getString(R.string.acc_remove)
                )
              }
            }
    )
  }

  private val addParticipantsAdapter by lazy {
    // Rows hide the top divider except at index 0, so only the first row draws one above itself.
    listAdapter<AddOrEditParticipantsListItem>(
            checkItemsAreTheSame = { newItem, oldItem -> oldItem.matches(newItem) },
            checkContentsAreTheSame = { newItem, oldItem -> newItem == oldItem },
            layoutResId = R.layout.add_participants_vh,
            onBindViewHolder = { view, data, index: Int, isSelected: Boolean ->
              view.findViewById<View>(R.id.top_divider).showOrHide(index == 0)
              view.findViewById<ToggleableListItem>(R.id.add_participants_list_item).apply {
                text = data.displayName
                itemSelected = data.selected
                setOnClickListener { vm.handleActions(Actions.ListItemClicked(data)) }

                // The spoken state and action follow data.selected: a selected row reads as added
                // with a remove action, and an unselected row as not added with an add action.
                setContentDescriptionAndAction(
                        context.getString(if (data.selected) R.string.acc_name_added else R.string.acc_name_not_added, data.displayName),
                        context.getString(if (data.selected) R.string.acc_remove else R.string.acc_add)
                )

              }
            }
    )
  }

  /**
   * These are all the events this screen sends to the view model; the two objects carry no data,
   * and the others carry the tapped item, the typed text or the email to add.
   */
  open class Actions{
    object EnteringScreen: Actions()
    class ParticipantBubbleClicked(val item: AddOrEditParticipantsListItem): Actions()
    object RetryClicked: Actions()
    class ListItemClicked(val item: AddOrEditParticipantsListItem): Actions()
    class FilterTextChanged(val newText: String): Actions()
    class AddNewParticipantClicked(val email: String): Actions()
  }

  override fun subscribeToModel(model: Model) {
    // Sent on every call, before any view is set up or any stream is subscribed.
    vm.handleActions(Actions.EnteringScreen)

    // If root is null, none of the views are set up and no model stream is subscribed.
    root?.run {

      // Empty listener consumes clicks so they don't reach views underneath
      findViewById<ConstraintLayout>(R.id.add_participants_parent).apply {
        setOnClickListener {  }
        applyAccessibilityData(ViewAccessibilityData.invisible)
      }

      findViewById<Ls8Toolbar>(R.id.toolbar).apply {
        useCloseNavigation()
        onNavigationIconClicked = { activityWrapper.onBackPressed() }
      }

      findViewById<View>(R.id.add_or_edit_participants_text).applyAccessibilityData(ViewAccessibilityData.important)

      findViewById<View>(R.id.previous_participants_text).applyAccessibilityData(ViewAccessibilityData.important)

      findViewById<SearchEditText>(R.id.search_edit_text_card).let {

        it.background = activity.getThemeColor(R.attr.surface0).constantGradient().apply {
          cornerRadius = 4.dpToPx().toFloat()
        }

        it.applyShadow(activity.mediumShadow)
      }

      findViewById<SearchEditText>(R.id.search_edit_text_card).let { searchEditText ->
        searchEditText.setHint(activity.getString(R.string.search_or_add_email))

        searchEditText.onTextChanged = { newText ->
          vm.handleActions(Actions.FilterTextChanged(newText))
        }
      }

      findViewById<RecyclerView>(R.id.participant_bubbles_recycler).let {
        // The null and count checks leave existing layout managers, adapters and dividers in
        // place, so calling this again does not replace them or stack duplicate dividers.
        if (it.layoutManager == null) {
          it.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }

        if (it.adapter == null) {
          it.adapter = participantBubblesAdapter
        }
      }

      // Change animations are turned off below, so a row toggling its selected state redraws in
      // place instead of cross-fading.
      findViewById<RecyclerView>(R.id.previous_participants_recycler).let {
        if (it.layoutManager == null) {
          it.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }

        if (it.adapter == null) {
          it.adapter = addParticipantsAdapter
        }

        if (it.itemDecorationCount == 0) {
          it.addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
        }

        // Disable item change animations
        (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
      }

      findViewById<TextView>(R.id.no_matches_text).apply{
        setText(R.string.email_not_found)
        applyAccessibilityData(ViewAccessibilityData.important)
      }

      findViewById<LsButton>(R.id.add_new_participant_button).apply {
        theme = LsButton.Theme.Primary
        text = activity.getString(R.string.add_as_participant)

        // Sends the current filter text, or an empty string when the model holds none.
        setOnClickListener { vm.handleActions((Actions.AddNewParticipantClicked(vm.model.filterText.data ?: ""))) }
      }

      model.sortedAvailableParticipantsFiltered.subscribeWith { filteredParticipants ->
        addParticipantsAdapter.submitList(filteredParticipants)
        // The header is also toggled by addNewParticipantButtonShown below, so whichever of the
        // two streams emits last decides whether it shows.
        findViewById<View>(R.id.previous_participants_text).showOrHide(filteredParticipants.isNotEmpty())
      }

      model.selectedParticipantsSorted.subscribeWith { participants ->
        participantBubblesAdapter.submitList(participants)
      }

      model.showErrorAlert.subscribeWith { showErrorAlert() }

      // A true value shows the no-matches text and the add button and hides the candidate list and
      // its header; a false value does the reverse.
      model.addNewParticipantButtonShown.subscribeWith{ isVisible ->
        findViewById<View>(R.id.no_matches_text).showOrHide(isVisible)
        findViewById<View>(R.id.add_new_participant_button).showOrHide(isVisible)
        findViewById<View>(R.id.previous_participants_text).showOrHide(!isVisible)
        findViewById<View>(R.id.previous_participants_recycler).showOrHide(!isVisible)
      }

      model.textIsEmailAddress.subscribeWith {
        findViewById<LsButton>(R.id.add_new_participant_button).enableOrDisableThemeAndState(it)
        // When the text is an email address, the button is enabled and the message is
        // email_not_found. Otherwise the button is disabled and the message asks for an email.
        findViewById<TextView>(R.id.no_matches_text).setText(if (it) R.string.email_not_found else R.string.enter_email)
      }

      model.clearSearchText.subscribeWith {
        findViewById<SearchEditText>(R.id.search_edit_text_card).apply {
          // Empties the search box and drops its focus whenever the model signals it.
          text = ""
          clearFocus()
        }
      }

    }

  }

  /**
   * Each call builds and shows a new dialog. OK only dismisses it, while Retry dismisses it and
   * then sends RetryClicked so the view model can try loading again.
   */
  private fun showErrorAlert() {
    AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.issue_loading_participants))
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(R.string.retry) {dialog, _ ->
              dialog.dismiss()
              vm.handleActions(Actions.RetryClicked)
            }.create().show()
  }
}
