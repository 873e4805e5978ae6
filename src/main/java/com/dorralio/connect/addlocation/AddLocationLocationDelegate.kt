/*
 * Adapts the shared expanded-map-and-autocomplete location delegate to the add-location step of
 * conversation creation. On entering, it watches the last pin location to switch the toolbar's
 * proceed label. When the map state changes, it shows or hides the heading and tints the toolbar.
 * On leaving, it passes the autocomplete text and the last location to the callback the screen
 * supplies, and only then runs the base class's leave handling.
 */
package com.dorralio.connect.addlocation

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.dorralio.connect.R
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.location.Location
import com.dorralio.nxtenterprise.location.LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete
import com.dorralio.nxtenterprise.location.LsLocationModel
import com.dorralio.nxtenterprise.location.LsLocationVM
import com.dorralio.nxtenterprise.utils.getThemeColor

class AddLocationLocationDelegate(
    vm: LsLocationVM,
    activity: Activity,
    private val leaveScreenCallback: (String?, Location?) -> Unit
) : LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete(vm, activity) {
    override val mapLayout: View? get() = root?.findViewById(R.id.map_layout)
    override val mapDisabledOverlay: View? get() = root?.findViewById(R.id.map_disabled_overlay)

    override fun enterScreen() {
        super.enterScreen()
        // A null location means no pin is set yet, so proceed reads Skip; any pinned location
        // switches the label to Next.
        root?.let { view ->
            vm.model.mapModel.lastPinLocation.subscribeWith { location ->
                view.findViewById<Ls8Toolbar>(R.id.toolbar).setProceedText(
                    if (location == null) R.string.skip_capitalized else R.string.next
                )
            }
        }
    }

    override fun leaveScreen() {
        // The callback runs before super.leaveScreen, so the text and location are captured before
        // the base class's own leave handling runs.
        leaveScreenCallback.invoke(this.getAutocompleteText(), this.lastLocation)
        super.leaveScreen()
    }

    override fun displayMapStateExpanded(mapState: LsLocationModel.MapState) {
        super.displayMapStateExpanded(mapState)
        root?.let { view ->
            view.findViewById<TextView>(R.id.set_location_text)?.showOrHide(mapState == LsLocationModel.MapState.MapStateEnabled)
        }
        // Only the enabled map state gets the themed surface color; every other state makes the
        // toolbar background transparent.
        root?.let { view ->
            val toolbar: Ls8Toolbar? = view.findViewById(R.id.toolbar)
            toolbar?.setBackgroundColor(
                if(mapState == LsLocationModel.MapState.MapStateEnabled) {
                    root!!.context.getThemeColor(R.attr.surface50)
                } else {
                    Color.TRANSPARENT
                }
            )
        }
    }
}
