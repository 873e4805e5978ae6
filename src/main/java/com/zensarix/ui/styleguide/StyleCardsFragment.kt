/*
 * Shows a style-guide sample of homescreen containers in an EpoxyRecyclerView. Once the view
 * exists, the fragment attaches a HomescreenContainerController to the list, sets its tap listener
 * and feeds it a hard-coded list of cards and one carousel. A tap shows a toast with the tapped
 * card's id. From onCreate until onDestroy, a StyleFragmentCallback stays registered on the parent
 * fragment manager.
 */
package com.zensarix.ui.styleguide

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarix.activities.R
import com.zensarix.ui.styleguide.lifecycle_callbacks.StyleFragmentCallback
import com.dorralio.homescreen.controllers.HomescreenContainerController
import com.dorralio.homescreen.models.Card
import com.dorralio.homescreen.models.CardGraphic
import com.dorralio.homescreen.models.CardIcon
import com.dorralio.homescreen.models.CardStyle
import com.dorralio.homescreen.models.Carousel
import com.dorralio.homescreen.models.CarouselStyle
import com.dorralio.homescreen.models.Container
import com.dorralio.homescreen.models.ContainerAction
import com.dorralio.homescreen.models.IconTint

/**
 * The default onCreateView inflates the layout passed to the Fragment constructor, so no override
 * is needed. That layout must contain a view with id rv_list for anything to appear.
 */
class StyleCardsFragment : Fragment(R.layout.fragment_style_recycler_view) {

    /**
     * Built on first access, which happens in setupController from onViewCreated. By then the
     * fragment is attached, so requireContext() does not throw; reading it before attachment would
     * throw IllegalStateException.
     */
    private val controller by lazy {
        HomescreenContainerController(requireContext())
    }

    /**
     * Kept in a field so onDestroy unregisters the very instance onCreate registered; a fresh
     * instance would not match and the registration would remain.
     */
    private val fragmentCallback = StyleFragmentCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // false means only fragments held directly by the parent manager report to the callback,
        // not fragments nested inside them.
        parentFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallback, false)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, pairing with onCreate, so the parent manager keeps
        // no reference to this callback after the fragment is destroyed.
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallback)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so after a return from the back stack the new RecyclerView
        // is attached and the data is set again; the lazy controller itself is reused across
        // views.
        setupController()
    }

    private fun setupController() {
        // If the layout lacks rv_list, the ?. chain quietly skips setController, yet the
        // controller below still receives its listener and data.
        view?.findViewById<EpoxyRecyclerView>(R.id.rv_list)?.let {
            it.setController(controller)
        }

        // apply runs the block with the controller as receiver, so actionListener and setData
        // below are its members; the listener is assigned before the data is set.
        controller.apply {

            // A bound function reference, so onActionListener's parameter list must match the type
            // the controller declares for actionListener.
            actionListener = ::onActionListener

            // A new list is built on each call, and nothing here keeps or changes it after handing
            // it to the controller.
            setData(buildStyleCards())
        }
    }

    /**
     * Invoked through the controller's actionListener. Only card is read; index, carousel and
     * carouselIndex do not affect the result.
     */
    fun onActionListener(card: Card, index: Int, carousel: Carousel?, carouselIndex: Int?) {

        // The when has only an else branch, so every card takes it whatever its action. For
        // example, tapping card3 shows "card3" as a long toast, not its ContainerAction text "Card
        // Resources".
        when (val name = card.action) {
            else -> Toast.makeText(activity, card.id, Toast.LENGTH_LONG).show()
        }
    }

    private fun buildStyleCards(): List<Container> {
        // Items are passed to setData in this order: eight Style1 cards, each with a CardGraphic;
        // one Style3 card and one Style2 card, each with a CardIcon.Url; a Carousel of eight
        // Style4 cards; then four more Style1 cards, three of which set button_text. Card and
        // Carousel both fit the List<Container> type. The Style3 icon passes null as its second
        // argument, where the other icons pass IconTint.DodgerBlue. Each item's id is the text
        // that the toast in onActionListener shows.
        return listOf(
            Card(
                id = "card1", style = CardStyle.Style1(
                    title = "Style1 Connect",
                    description = "Style1 Description",
                    graphic = CardGraphic.Connect
                ),
                action = ContainerAction.Toast("Card Connect")
            ),
            Card(
                id = "card3", style = CardStyle.Style1(
                    title = "Style1 Resources",
                    description = "Style1 Description",
                    graphic = CardGraphic.Resources
                ),
                action = ContainerAction.Toast("Card Resources")
            ),
            Card(
                id = "card4", style = CardStyle.Style1(
                    title = "Style1 Safe Ride",
                    description = "Style1 Description",
                    graphic = CardGraphic.SafeRide
                ),
                action = ContainerAction.Toast("Card SafeRide")
            ),
            Card(
                id = "card5", style = CardStyle.Style1(
                    title = "Style1 Safety Map",
                    description = "Style1 Description",
                    graphic = CardGraphic.SafetyMap
                ),
                action = ContainerAction.Toast("Card SafetyMap")
            ),
            Card(
                id = "card6", style = CardStyle.Style1(
                    title = "Style1 Safe Walk",
                    description = "Style1 Description",
                    graphic = CardGraphic.SafeWalk
                ),
                action = ContainerAction.Toast("Card SafeWalk")
            ),
            Card(
                id = "card7", style = CardStyle.Style1(
                    title = "Style1 Chatbot",
                    description = "Style1 Description",
                    graphic = CardGraphic.Chatbot
                ),
                action = ContainerAction.Toast("Card Chatbot")
            ),
            Card(
                id = "card8", style = CardStyle.Style1(
                    title = "Style1 Custom tip type",
                    description = "Style1 Description",
                    graphic = CardGraphic.CustomTipType
                ),
                action = ContainerAction.Toast("Card CustomTipType")
            ),
            Card(
                id = "card9", style = CardStyle.Style1(
                    title = "Style1 Suspicious Activity",
                    description = "Style1 Description",
                    graphic = CardGraphic.SuspiciousActivity
                ),
                action = ContainerAction.Toast("Card SuspiciousActivity")
            ),
            Card(
                id = "cardstyle3", style = CardStyle.Style3(
                    title = "Style3 Active Emergency",
                    description = "Call 9-1-1 for emergencies",
                    icon = CardIcon.Url("Icon1", null),
                ),
                action = ContainerAction.Toast("Card style 3")
            ),
            Card(
                id = "cardstyle2", style = CardStyle.Style2(
                    title = "Style2 Facilities Repairs",
                    description = "Style2 Description. If you see repairs and maintenance needed, report it!",
                    icon = CardIcon.Url("Icon1", IconTint.DodgerBlue)
                ),
                action = ContainerAction.Toast("Card style 2")
            ),
            Carousel(
                id = "carousel1",
                subType = "subtype1",
                style = CarouselStyle.Style1(title = "Carousel Title"),
                cards = mutableListOf(
                    Card(
                        id = "carousel_card1",
                        style = CardStyle.Style4(
                            title = "Card 1",
                            icon = CardIcon.Url("Icon1", IconTint.DodgerBlue)
                        ),
                        action = ContainerAction.Toast("Card 1")
                    ),
                    Card(
                        id = "carousel_card2",
                        style = CardStyle.Style4(
                            title = "Card 2",
                            icon = CardIcon.Url("Icon1", IconTint.DodgerBlue)
                        ),
                        action = ContainerAction.Toast("Card 2")
                    ),
                    Card(
                        id = "carousel_card3",
                        style = CardStyle.Style4(
                            title = "Card 3",
                            icon = CardIcon.Url("Icon1", IconTint.DodgerBlue)
                        ),
                        action = ContainerAction.Toast("Card 3")
                    ),
                    Card(
                        id = "carousel_card4",
                        style = CardStyle.Style4(
                            title = "Card 4",
                            icon = CardIcon.Url("Icon1", IconTint.DodgerBlue)
                        ),
                        action = ContainerAction.Toast("Card 4")
                    ),
                    Card(
                        id = "carousel_card5",
                        style = CardStyle.Style4(
                            title = "Card 5",
                            icon = CardIcon.Url("Icon1", IconTint.DodgerBlue)
                        ),
                        action = ContainerAction.Toast("Card 5")
                    ),
                    Card(
                        id = "carousel_card6",
                        style = CardStyle.Style4(
                            title = "Card 6",
                            icon = CardIcon.Url("Icon1", IconTint.DodgerBlue)
                        ),
                        action = ContainerAction.Toast("Card 7")
                    ),
                    Card(
                        id = "carousel_card8",
                        style = CardStyle.Style4(
                            title = "Card 8",
                            icon = CardIcon.Url("Icon1", IconTint.DodgerBlue)
                        ),
                        action = ContainerAction.Toast("Card 8")
                    ),
                    Card(
                        id = "carousel_card9",
                        style = CardStyle.Style4(
                            title = "Card 4",
                            icon = CardIcon.Url("Icon1", IconTint.DodgerBlue)
                        ),
                        action = ContainerAction.Toast("Card 9")
                    ),
                )
            ),
            Card(
                id = "card10", style = CardStyle.Style1(
                    title = "Health Pass",
                    description = "Submit, manage, and view your re-entry proof",
                    graphic = CardGraphic.HealthPassNonVerified, button_text = "Upload"
                ),
                action = ContainerAction.Toast("Card Connect")
            ),
            Card(
                id = "card11", style = CardStyle.Style1(
                    title = "Health Pass",
                    description = "Your submittal is being reviewed",
                    graphic = CardGraphic.HealthPassNonVerified, button_text = "View"
                ),
                action = ContainerAction.Toast("Card Connect")
            ),
            Card(
                id = "card12", style = CardStyle.Style1(
                    title = "Health Pass",
                    description = "Your Health Pass has been verified. Tap to view.",
                    graphic = CardGraphic.HealthPassVerified, button_text = "View"
                ),
                action = ContainerAction.Toast("Card Connect")
            ),
            Card(
                id = "card13", style = CardStyle.Style1(
                    title = "Safewalk With Security",
                    description = "Your Health Pass has been verified. Tap to view.",
                    graphic = CardGraphic.SafeWalkWithSecurity
                ),
                action = ContainerAction.Toast("Card Connect")
            ),
        )
    }
}
