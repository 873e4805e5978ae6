/*
 * Shows the style-guide home screen: a toolbar with a back arrow and a labelled title, a day/night
 * toggle button, and an Epoxy list of every StyleMenuItem whose rows navigate to that item's
 * destination. onViewCreated wires the list first through setupController, which gives the
 * controller its click handler and then its data.
 */
package com.zensarix.ui.styleguide.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toolbar
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarix.activities.R
import com.dorralio.navigation.navigate
import com.dorralio.nxtenterprise.utils.setAsNightModeToggle

class StyleHomeFragment : Fragment(R.layout.fragment_style_home) {


    private val controller = StyleHomeController()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupController()

        view.findViewById<View>(R.id.fab_swap_day_night).apply {
            setAsNightModeToggle()
        }

        view.findViewById<TextView>(R.id.tv_toolbar_title)?.apply {
            val title = this@StyleHomeFragment.resources.getString(R.string.setting_style_guide)
            text = title
            // The spoken label is the title followed by " Header".
            contentDescription = "$title Header"
        }

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            // Blanked so that only tv_toolbar_title shows a title.
            setTitle("")
            setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            // Does nothing if the fragment is no longer attached to an activity.
            setNavigationOnClickListener { activity?.onBackPressed() }
            setNavigationContentDescription(resources.getString(com.dorralio.R.string.back))
        }

    }


    private fun setupController() {
        view?.findViewById<EpoxyRecyclerView>(R.id.rv_list)?.apply {
            setController(controller)
        }
        // Set before setData, so the handler is in place before any row exists to be clicked.
        controller.onItemChosenListener = ::onItemChosen
        // setData triggers buildModels, and rows follow the enum's declaration order.
        controller.setData(StyleMenuItem.values().toList())
    }


    private fun onItemChosen(view: View, menuItem: StyleMenuItem) {
        // The clicked view is not used; only the item's destination matters.
        navigate(directions = menuItem.destination)
    }

}
