/*
 * Drives the classic tip flow (tip type selection, message entry, location, media, submission, and
 * the follow-up chat) from one shared MvRx state that every screen's events feed into. Each screen
 * sends an Event to handleEvent, whose reducer returns either a modified copy of the state or a
 * brand-new ClassicTipCommonState, which wipes all entered data. Navigation is a navAction value
 * in the state rather than a direct call. Submission runs in a coroutine that streams Async<Tip>
 * updates back through handleEvent, so the reducer turns a success into the move to the submitted
 * screen.
 */
package com.zensarix.nxttips.classictip

import androidx.navigation.fragment.FragmentNavigator

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.zensarix.nxttips.NavClassicTipDirections
import com.zensarix.nxttips.TipStorage
import com.zensarix.nxttips.classictip.chat.ClassicTipChatRoute
import com.zensarix.nxttips.classictip.db.model.Tip
import com.zensarix.nxttips.classictip.messageentry.TipMessageEntryFragmentDirections
import com.zensarix.nxttips.classictip.models.TipConfig
import com.zensarix.nxttips.classictip.setlocation.TipSetLocationFragmentDirections
import com.zensarix.nxttips.classictip.tipselect.TipSelectFragmentDirections
import com.zensarix.nxttips.classictip.tipsubmitted.TipSubmittedFragmentDirections
import com.zensarix.nxttips.di.TipsComponent
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.organization.OrganizationCustomization
import com.dorralio.navigation.Nav
import com.dorralio.nxtenterprise.animation.CircularRevealData
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.mvrx.MvRxViewModel
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

import javax.inject.Inject

class ClassicTipCommonViewModel(
    initialState: ClassicTipCommonState,
) : MvRxViewModel<ClassicTipCommonState>(initialState) {
    /**
     * Injection runs in the constructor, so the lateinit fields below are set before any event can
     * reach them. Reading them earlier would throw UninitializedPropertyAccessException.
     */
    init {
        TipsComponent.instance.inject(this)
    }

    /**
     * Supplies the flow of Async<Tip> results that submitTipAsync relays back into the state.
     */
    @Inject
    lateinit var classicTipRepo: ClassicTipRepository

    @Inject
    lateinit var ls7TipsStorage: Ls7TipsStorage

    @Inject
    lateinit var tipStorage: TipStorage

    /**
     * Every transition happens inside setState, so the state read in each branch is the receiver
     * and any unqualified field is the current value.
     */
    fun handleEvent(event: Event) {
        setState {
            // The when is used as the reducer's return value, and Event is sealed, so adding an
            // Event subclass forces a new branch here.
            when (event) {
                is Event.TipTextChanged -> {
                    copy(text = event.text)
                }
                is Event.TipMessageEntryBackPressed -> {
                    // tipSelectIncluded is false only after SpecificTipConfigSelected, which skips
                    // the tip select screen. In that case going Up has nowhere to go, so the flow
                    // restarts instead.
                    if (tipSelectIncluded) {
                        // Tip select is part of the flow, so just go up to it
                        copy(asyncTip = Uninitialized, navAction = Nav.Up())
                    } else {
                        // Otherwise start over at the tip select screen
                        ClassicTipCommonState(
                            navAction = Nav.Directions(NavClassicTipDirections.actionAnyToTipSelect()),
                        )
                    }
                }
                is Event.AnonymityToggled ->
                    copy(anonymousToggledOn = !anonymousToggledOn)
                is Event.EnteringClassicTipFlowFromHome -> {
                    // Push registration is started on every entry from home, even when the state
                    // below is left unchanged.
                    launchCoroutineOnMain {
                        registerForPush()
                    }

                    // While an animation is running, a repeated entry event is ignored. Otherwise
                    // all earlier input is discarded.
                    if (animationInProgress) {
                        this
                    } else {
                        ClassicTipCommonState(enteringAnimationInProgress = true, circularRevealData = event.circularRevealData)
                    }
                }
                is Event.AnimationStarted -> {
                    copy(animationInProgress = true)
                }
                is Event.AnimationEnded -> {
                    copy(animationInProgress = false)
                }
                is Event.SpecificTipConfigSelected -> {
                    // Starting directly in message entry resets everything and marks tip select as
                    // absent, which changes how TipMessageEntryBackPressed behaves.
                    ClassicTipCommonState(
                        enteringAnimationInProgress = true,
                        tipSelectIncluded = false,
                        tipConfig = event.tipConfig,
                        navAction = Nav.Directions(TipSelectFragmentDirections.actionAnyToMessageEntry())
                    )
                }
                is Event.TipSelectBackPressed -> {
                    if (animationInProgress) {
                        this
                    } else {
                        // Only the reveal data survives, so the exit animation can reuse it while
                        // everything else is cleared.
                        ClassicTipCommonState(circularRevealData = circularRevealData)
                    }
                }
                is Event.TipConfigSelected -> {
                    // Unlike SavingLocation, this route opens message entry with the keyboard
                    // shown. The config's hint text is copied into the state here.
                    copy(
                        tipConfig = event.tipConfig,
                        navAction = Nav.DirectionsAndExtras(
                            directions = TipSelectFragmentDirections.actionTipSelectToMessageEntry().apply { showKeyboardOnCreate = true },
                            extras = event.extras,
                        ),
                        hintText = event.tipConfig.hintText,
                    )
                }
                is Event.TipMessageEntryAddressClicked -> {
                    copy(
                        navAction = Nav.Directions(
                            TipMessageEntryFragmentDirections.actionMessageEntryToSetLocation(),
                        ),
                    )
                }
                is Event.LocationAndAddressReceived -> {
                    // Both success and failure set loadedLocation, so a location wait ends either
                    // way. A failure keeps whatever address was already in the state.
                    copy(
                        locationAndAddress = event.locationAndAddress,
                        loadedLocation = true,
                    )
                }
                is Event.FailedToGetLocation -> {
                    copy(loadedLocation = true)
                }
                is Event.SavingLocation -> {
                    // The address is nullable, so saving null clears a previously chosen location.
                    copy(
                        locationAndAddress = event.locationAndAddress,
                        navAction = Nav.Directions(TipSetLocationFragmentDirections.actionSetLocationToMessageEntry().apply { showKeyboardOnCreate = false }),
                    )
                }
                is Event.TipSetLocationCloseClicked -> {
                    copy(
                        navAction = Nav.Up()
                    )
                }
                is Event.MediaChanged -> {
                    copy(media = event.media)
                }
                is Event.TipSubmitClicked -> {
                    // The submission starts asynchronously and the state is returned unchanged.
                    // Progress arrives later as TipSubmitAsyncUpdated events.
                    submitTipAsync()

                    this
                }
                is Event.TipSubmitAsyncUpdated -> {
                    // Only a Success moves on to the submitted screen. Loading or failure keeps
                    // the current navAction, while asyncTip still records the status for the
                    // screens to show.
                    val navAction = if (event.asyncTip is Success) {
                        Nav.Directions(NavClassicTipDirections.anyToTipSubmitted(requireTipConfig()))
                    } else
                        navAction
                    copy(asyncTip = event.asyncTip, navAction = navAction)
                }
                is Event.TipSubmittedBackPressed -> {
                    // The submitted screen's back handling takes two steps: this clears the
                    // entering flag, and TipSubmittedBackPressedAnimationEnded then resets the
                    // whole state.
                    copy(
                        enteringAnimationInProgress = false,
                    )
                }
                is Event.TipSubmittedBackPressedAnimationEnded -> {
                    ClassicTipCommonState(navAction = Nav.Directions(NavClassicTipDirections.actionAnyToTipSelect()))
                }
                is Event.TipSubmittedChatClicked -> {
                    // The chat route is built from the id of the submitted tip, so this event is
                    // only meaningful after a successful submission.
                    copy(
                        navAction = Nav.Directions(TipSubmittedFragmentDirections.actionTipSubmittedToChat(
                            ClassicTipChatRoute.getUrl(requireSubmittedTip.id))),
                    )
                }
                is Event.ChatTransitionAnimationEnded -> {
                    // Once the chat transition finishes, the tip flow's state is reset to a fresh
                    // tip select start.
                    ClassicTipCommonState(
                        navAction = Nav.Directions(NavClassicTipDirections.actionAnyToTipSelect()),
                    )
                }
            }
        }
    }

    /**
     * Reads the current state to build the request and the tip config, then feeds each emitted
     * Async<Tip> back through handleEvent. The "3k" argument is passed through to the repository
     * as is.
     */
    private fun submitTipAsync() {
        launchCoroutineOnMain {
            val request = state.toSubmitTipRequest()

            classicTipRepo.submitTip(request, state.requireTipConfig(), "3k").collect { asyncTip ->
                handleEvent(Event.TipSubmitAsyncUpdated(asyncTip))
            }
        }
    }

    /**
     * The complete set of inputs to the reducer. Objects carry no data, and classes carry the
     * values their branch copies into the state.
     */
    sealed class Event {
        class EnteringClassicTipFlowFromHome(val circularRevealData: CircularRevealData?) : Event()
        object AnimationStarted : Event()
        object AnimationEnded : Event()
        class SpecificTipConfigSelected(val tipConfig: TipConfig) : Event()
        object TipSelectBackPressed : Event()
        /**
         * Only tipConfig and extras are read by the reducer. The extras become the navigator
         * extras for the transition to message entry.
         */
        class TipConfigSelected(
            val tipConfig: TipConfig,
            val organizationCustomization: OrganizationCustomization,
            val extras: FragmentNavigator.Extras
        ) : Event()
        class TipTextChanged(val text: String) : Event()
        object TipMessageEntryBackPressed : Event()
        object AnonymityToggled : Event()
        object TipMessageEntryAddressClicked : Event()
        class LocationAndAddressReceived(val locationAndAddress: LocationAndAddress) : Event()
        object FailedToGetLocation : Event()
        class SavingLocation(val locationAndAddress: LocationAndAddress?) : Event()
        object TipSetLocationCloseClicked : Event()
        class MediaChanged(val media: List<LsMedia>) : Event()
        object TipSubmitClicked : Event()
        class TipSubmitAsyncUpdated(val asyncTip: Async<Tip>) : Event()
        object TipSubmittedBackPressed : Event()
        object TipSubmittedBackPressedAnimationEnded : Event()
        object TipSubmittedChatClicked : Event()
        object ChatTransitionAnimationEnded : Event()
    }

    /**
     * Takes the current user's auth token and the organization id, as a string, from the SDK
     * singleton and registers them with AppSession for push. It suspends, so it is launched from a
     * coroutine.
     */
    suspend fun registerForPush() {
        val token = ZensaRixSDK.getInstance().user.authToken
        val organizationId = ZensaRixSDK.getInstance().organizationId.toString()
        AppSession.newRegisterPushToken(token, organizationId)
    }
}
