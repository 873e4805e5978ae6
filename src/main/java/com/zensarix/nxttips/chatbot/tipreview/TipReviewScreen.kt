/*
 * Shows a tip draft for review before it is submitted: the tip text card, a location map,
 * selectable labels, attached media and a connect-me button. subscribeToModel binds the views to
 * the model's observable fields and turns each user interaction into an Action passed to
 * vm.handleActions. Editing the tip happens in an overlay text entry that opens and closes only
 * when textEntryEnabled changes, not directly on click. On the way out, leaveScreen reports the
 * chosen location, and beforeNavigatingBack prepares the background screen to slide in from the
 * left while this one slides out to the right.
 */
package com.zensarix.nxttips.chatbot.tipreview

import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.zensarix.nxttips.R
import com.dorralio.chatscreen.ChatbotToolbar
import com.dorralio.chatscreen.labelselect.MultiItem
import com.dorralio.nxtenterprise.SoftKeyboardManager
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.accessibility.toViewAccessibilityData
import com.dorralio.nxtenterprise.animation.AnimationHierarchy
import com.dorralio.nxtenterprise.animation.EntryTransition
import com.dorralio.nxtenterprise.animation.ExitTransition
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.setContentDescriptionAndAction
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.customviews.textentry.LsTextEntryViewLite
import com.dorralio.nxtenterprise.displayui.EntryTransitionModel
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.location.LsAbstractMapView
import com.dorralio.nxtenterprise.location.LsMapComplex
import com.dorralio.nxtenterprise.location.ScreenWithLocation
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.lsstyles.color.setAlphaRatio
import com.dorralio.nxtenterprise.media.LsAttachmentRecyclerAdapter
import com.dorralio.nxtenterprise.media.LsAttachmentViewSmall
import com.dorralio.nxtenterprise.routing.backstack.BackStack

/**
 * The route string is handed to ScreenWithLocation, and mapView is used only to build the location
 * delegate.
 */
class TipReviewScreen(
    override val vm: TipReviewVM,
    mapView: LsAbstractMapView<*, *>
) : ScreenWithLocation<TipReviewScreen.Action, TipReviewModel>(vm, "zensarix://chatbot/userId:String/review") {

    /**
     * Every event the screen reports to vm.handleActions; the view model decides what each one
     * changes in the model.
     */
    sealed class Action {

        /**
         * Sent only from the connect-me click, with whatever location the delegate holds, which
         * may be null.
         */
        class SubmitTipSelected(val locationAndAddress: LocationAndAddress?) : Action()
        /**
         * Sent from leaveScreen after the superclass has run its own leave logic.
         */
        class LeavingScreen(val locationAndAddress: LocationAndAddress?)  : Action()

        class LabelSelected(val item: MultiItem) : Action()

        /**
         * Carries no data; the screen opens the text entry only when the model later emits
         * textEntryEnabled = true.
         */
        object TipTextClicked : Action()

        object CancelClickedInTextEntry: Action()
        /**
         * Also sent when the keyboard closes, so dismissing the keyboard commits the typed text
         * instead of discarding it.
         */
        class SaveClickedInTextEntry(val text: String): Action()

    }

    override val layout: Int
        get() = R.layout.tip_review_screen

    /**
     * Lazy, so activityWrapper and the map view are first used when the delegate is first read,
     * not at construction time.
     */
    override val locationDelegate: TipReviewLocationDelegate by lazy {
        TipReviewLocationDelegate(LsMapComplex(vm.locationVM, mapView), activityWrapper)
    }

    /**
     * Lazy because the font lookup needs activity, which is not usable at construction time; the
     * three styles differ only in colour, font and size (24 or 16).
     */
    private val titleTextStyle: TextStyleSpec by lazy {
        TextStyleSpec(LsStyles.colors.darkGrey, LsStyles.textStyles.avenirHeavy(activity), 24f)
    }

    private val headingStyle: TextStyleSpec by lazy {
        TextStyleSpec(LsStyles.colors.darkGrey, LsStyles.textStyles.avenirHeavy(activity), 16f)
    }

    private val tipTextStyle: TextStyleSpec by lazy {
        TextStyleSpec(LsStyles.colors.chatbotTextColor, LsStyles.textStyles.openSans(activity), 16f)
    }

    /**
     * The superclass call runs first; if root is null, none of the views get wired.
     */
    override fun subscribeToModel(model: TipReviewModel) {
        super.subscribeToModel(model)

        root?.apply {

            findViewById<ConstraintLayout>(R.id.tip_review_root).setBackgroundColor(LsStyles.colors.chatBackground)

            // Back goes through activityWrapper.onBackPressed, the same path the connect-me button
            // uses after submitting.
            findViewById<ChatbotToolbar>(R.id.chatbot_toolbar).onBackClickedListener = {
                activityWrapper.onBackPressed()
            }
            findViewById<ChatbotToolbar>(R.id.chatbot_toolbar)
                .setBackArrowContentDescription(activity.getString(R.string.acc_back))

            findViewById<TextView>(R.id.title_text).apply {
                text = context.getString(R.string.review_message)
                applyStyle(titleTextStyle)
            }

            // Hidden from accessibility like the other section headings, so a screen reader
            // announces the card's combined description instead.
            findViewById<TextView>(R.id.your_tip_text).apply {
                text = context.getString(R.string.your_tip)
                applyStyle(headingStyle)
                applyAccessibilityData(ViewAccessibilityData.invisible)
            }

            findViewById<CardView>(R.id.tip_card).apply {
                radius = 10.dpToPx().toFloat()
                setOnClickListener {
                    vm.handleActions(Action.TipTextClicked)
                }
                // Sets the starting description from currentText; the currentText subscription
                // below replaces it whenever the text changes.
                setContentDescriptionAndAction(
                        resources.getString(R.string.acc_your_tip, vm.model.currentText.data),
                        resources.getString(R.string.acc_edit))
            }

            findViewById<TextView>(R.id.tip_content).apply {
                // The text starts from item.tipText and is overwritten by the currentText
                // subscription once it emits.
                text = vm.model.item.tipText
                applyStyle(tipTextStyle)
                // Hidden from accessibility because tip_card's description already contains this
                // text.
                applyAccessibilityData(ViewAccessibilityData.invisible)
            }

            findViewById<TextView>(R.id.location_text).apply {
                text = context.getString(R.string.location)
                applyStyle(headingStyle)
                applyAccessibilityData(ViewAccessibilityData.invisible)
            }

            findViewById<FrameLayout>(R.id.transparent_overlay).apply {
                // Uses the chat background at 60% opacity, so the screen stays faintly visible
                // behind the text entry.
                setBackgroundColor(LsStyles.colors.chatBackground.setAlphaRatio(0.6f))
                // Consume clicks so the views below the overlay don't receive them
                setOnClickListener { }
            }

            findViewById<LsTextEntryViewLite>(R.id.text_entry_view).apply {
                onSaveClicked = ::onSaveClickedInTextEntry
                onCancelClicked = ::onCancelClickedInTextEntry
                onKeyboardClose = ::onSaveClickedInTextEntry
                // The !! requires currentText to hold a value when the screen subscribes; a null
                // here throws.
                text = vm.model.currentText.data!!
            }

            with(vm.model) {

                // Keeps the visible tip text and the card's spoken description in step with the
                // model.
                currentText.subscribeWith {
                    findViewById<TextView>(R.id.tip_content).text = it
                    findViewById<CardView>(R.id.tip_card).setContentDescriptionAndAction(
                            resources.getString(R.string.acc_your_tip, it),
                            resources.getString(R.string.acc_edit))
                }

                // When enabled is true, the overlay and entry are shown, the entry gets focus and
                // the keyboard is forced open. When it is false, the keyboard is hidden and focus
                // moves to focus_holder so the entry no longer keeps it.
                textEntryEnabled.subscribeWith { enabled ->
                    findViewById<View>(R.id.transparent_overlay).showOrHide(enabled)
                    findViewById<View>(R.id.text_entry_view).showOrHide(enabled)
                    if (enabled) {
                        findViewById<LsTextEntryViewLite>(R.id.text_entry_view).setButtonThemes()
                    }
                    // Runs on both transitions, so the cards beneath the overlay leave the
                    // accessibility tree when the entry opens and come back when it closes.
                    handleAccessibilityForTextEntryState(enabled)
                    if (enabled) {
                        findViewById<LsTextEntryViewLite>(R.id.text_entry_view).requestTextEntryFocus()
                        SoftKeyboardManager.forceShowKeyboard(activity)
                    } else {
                        SoftKeyboardManager.forceHideKeyboard(findViewById(R.id.text_entry_view))
                        findViewById<FrameLayout>(R.id.focus_holder).requestFocus()
                    }
                }
                connectMeButtonEnabled.subscribeWith {
                    handleConnectMeButtonState(it)
                }

            }

            findViewById<TextView>(R.id.your_labels_title).apply {
                text = context.getString(R.string.your_labels)
                applyStyle(headingStyle)
            }

            findViewById<TipReviewLabelMultiLinearLayout>(R.id.label_select_view).apply {
                orientation = LinearLayout.VERTICAL
                // Every emission of labels replaces the displayed set through setLabels.
                model.labels.subscribeWith {
                    setLabels(it)
                }
                labelSelectListener = {
                    vm.handleActions(Action.LabelSelected(it))
                }
            }

            findViewById<MaterialCardView>(R.id.connect_me_card).apply {
                // Only the two top corners are rounded to 30dp; the bottom corners keep the shape
                // they already had.
                shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                        .setTopLeftCorner(CornerFamily.ROUNDED, 30.dpToPx().toFloat())
                        .setTopRightCorner(CornerFamily.ROUNDED, 30.dpToPx().toFloat()).build()
                setCardBackgroundColor(Color.WHITE)
            }

            findViewById<LsButton>(R.id.connect_me_button).apply {
                setOnClickListener {
                    // The check is != false, so a null value, meaning no state yet, still allows
                    // the submit; only an explicit false blocks it.
                    if (model.connectMeButtonEnabled.data != false) {
                        vm.handleActions(Action.SubmitTipSelected(locationDelegate.getLocationAndAddress()))
                        // After submitting, the screen leaves through the normal back path, so
                        // leaveScreen also reports LeavingScreen.
                        activityWrapper.onBackPressed()
                    }
                }
                text = context.getString(R.string.connect_me)
            }

            findViewById<TextView>(R.id.your_media_title).apply {
                // Visibility is decided once, from the media list as it is at setup, and later
                // emissions do not change it.
                visibility = if (model.mediaList.data.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = context.getString(R.string.your_media_title)
                applyStyle(headingStyle)
            }

            // Example: a width of 1080px, with thumbnail size plus unit1 equal to 216px, gives
            // 1080 / 216 = 5 columns. A width narrower than one cell gives 0, which maxOf raises
            // to 1.
            var numOfCol = 1
            findViewById<RecyclerView>(R.id.media_recycler).apply {
                viewTreeObserver.apply {
                    // Once laid out, fit as many thumbnail columns as the width allows (at least one)
                    addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            numOfCol = maxOf(((findViewById<RecyclerView>(R.id.media_recycler)!!.width /
                                    (context.resources.getDimension(R.dimen.media_hlist_thumbnail_size) + context.resources.getDimension(R.dimen.unit1))).toInt()), 1)
                            layoutManager = GridLayoutManager(context, numOfCol)

                            // The listener removes itself after the first pre-draw so the grid is
                            // sized only once. If the observer captured earlier is no longer
                            // alive, it is removed through the view's current observer.
                            if (this@apply.isAlive) {
                                this@apply.removeOnPreDrawListener(this)
                            } else {
                                viewTreeObserver.removeOnPreDrawListener(this)
                            }
                            // Returning true lets the pending draw go ahead with the new layout
                            // manager.
                            return true
                        }
                    })
                }
                // The adapter reads mediaList directly and uses the small attachment view for each
                // item.
                adapter = LsAttachmentRecyclerAdapter(
                        model.mediaList,
                        viewConstructor = LsAttachmentViewSmall.constructor
                )
            }
            // Slides the views in from the right over 150 ms, in the order given by
            // defaultAnimationHierarchy.
            entryTransition = EntryTransition.Single.SlideInFromRight(defaultAnimationHierarchy, 150L)
        }
    }

    /**
     * shown = true applies the accessibility data for false, hiding both cards from accessibility
     * services while the entry covers them.
     */
    internal fun handleAccessibilityForTextEntryState(shown: Boolean) {
        root?.apply {
            listOf(
                    findViewById<CardView>(R.id.tip_card),
                    findViewById<CardView>(R.id.map_card)
            )?.forEach {
                it.applyAccessibilityData((!shown).toViewAccessibilityData())
            }
        }
    }

    override fun leaveScreen() {
        super.leaveScreen()
        // The location is read after super.leaveScreen has run.
        vm.handleActions(Action.LeavingScreen(locationDelegate.getLocationAndAddress()))
    }

    /**
     * The background screen is prepared before the exit animation starts: it is readied with this
     * screen's model when that model is an EntryTransitionModel, and it is set to slide in from
     * the left. super.beforeNavigatingBack and cb are called from the completion block of the
     * slide-out.
     */
    override fun beforeNavigatingBack(cb: () -> Unit) {
        BackStack.backgroundScreen?.apply {
            (vm.model as? EntryTransitionModel)?.let { getReadyToAnimateIn(it) }
            entryTransition = EntryTransition.Single.SlideInFromLeft(defaultAnimationHierarchy, 150L)
        }
        showExitTransition(ExitTransition.SlideOutToRight, 150L) {
            super.beforeNavigatingBack(cb)
        }
    }

    /**
     * Lists the views in the order the entry animation handles them; the result is null while root
     * is null.
     */
    override val defaultAnimationHierarchy: AnimationHierarchy?
        get() = run {
            root?.let {
                AnimationHierarchy.Builder()
                        .add(
                                it.findViewById(R.id.title_text),
                                it.findViewById(R.id.your_tip_text),
                                it.findViewById(R.id.tip_card),
                                it.findViewById(R.id.location_text),
                                it.findViewById(R.id.map_card),
                                it.findViewById(R.id.your_labels_title),
                                it.findViewById(R.id.label_select_view),
                                it.findViewById(R.id.your_media_title),
                                it.findViewById(R.id.media_recycler),
                                it.findViewById(R.id.connect_me_card)
                        ).build()
            }
        }

    private fun handleConnectMeButtonState(enabled: Boolean) {
        root?.apply {
            findViewById<LsButton>(R.id.connect_me_button).apply {
                // State and theme are switched together, so a disabled button also looks disabled.
                state = if (enabled) LsButton.State.Enabled else LsButton.State.Disabled
                theme = if (enabled) LsButton.Theme.Primary else LsButton.Theme.Disabled
            }
        }
    }

    /**
     * If root or the entry view is missing, an empty string is sent as the saved text.
     */
    internal fun onSaveClickedInTextEntry() {
        vm.handleActions(Action.SaveClickedInTextEntry(
                root?.findViewById<LsTextEntryViewLite>(R.id.text_entry_view)?.text ?: ""))
    }

    /**
     * After cancelling, the entry's text is reset to the model's current text, dropping unsaved
     * edits before the entry opens again; the !! requires currentText to hold a value.
     */
    internal fun onCancelClickedInTextEntry() {
        vm.handleActions(Action.CancelClickedInTextEntry)
        root?.apply {
            findViewById<LsTextEntryViewLite>(R.id.text_entry_view)?.let {
                it.text = vm.model.currentText.data!!
            }
        }
    }

}
