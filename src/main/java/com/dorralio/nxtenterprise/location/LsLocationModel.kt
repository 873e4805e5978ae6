/*
 * Holds the reactive state behind a location map: subjects for map expansion, address text, last
 * location, global location setting, permission and map state, plus plain mutable flags. Display
 * conditions such as addressCardShown, centerCardShown and canUseLocation are built once, at
 * construction, from those subjects with map and and. MapState lists the map's modes, converts
 * each one to a toggle state, and is serialized by MoshiAdapter as fixed strings.
 */
package com.dorralio.nxtenterprise.location

import com.zensarix.reactive.MultiSubject
import com.zensarix.reactive.Subject
import com.zensarix.reactive.and
import com.zensarix.reactive.map
import com.dorralio.nxtenterprise.customviews.baseui.LsToggle
import com.dorralio.nxtenterprise.displayui.Model
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * A data class needs a primary constructor parameter, and this one is always Unit, so any two
 * instances compare equal and share a hash code.
 */
data class LsLocationModel(val dummyMemberForDataClass: Unit = Unit) : Model {
    // subjects
    val mapExpanded = MultiSubject<Boolean>().apply { pushIfEmpty(false) }
    /**
     * Starts as an empty string, which the blank check below treats as no address.
     */
    val address = MultiSubject<String>().apply { pushIfEmpty("") }
    val lastLocation = Subject<Location?>()

    val mapModel = LsGoogleMapModel()

    val locationGloballyEnabled = MultiSubject<Boolean>()
    val mapState = MultiSubject<MapState>()

    // derived subjects
    val addressCardShown = (address.map { !it.isBlank() }.and(mapExpanded)).and(mapState.map {
        it == MapState.MapStateEnabled
    })

    val centerCardShown =
        mapExpanded.and(mapState.map { it == MapState.MapStateEnabled })

    // other flags
    var togglePositionIfLocationPermitted = true
    val hasLocationPermission = MultiSubject<Boolean>()
    var mapHasCenteredOnUser = false
    var mapShouldAnimate = true //whether the map camera should animate on next change
    var pinWillBeShown = false

    /**
     * Combines the global location setting with the app permission through and.
     */
    val canUseLocation = locationGloballyEnabled.and(hasLocationPermission)

    override fun unsubscribeAll() {
        lastLocation.unsubscribeAll()
        locationGloballyEnabled.unsubscribeAll()
        mapState.unsubscribeAll()
        hasLocationPermission.unsubscribeAll()
        canUseLocation.unsubscribeAll()
        addressCardShown.unsubscribeAll()
        address.unsubscribeAll()
        mapExpanded.unsubscribeAll()
    }

    /**
     * Returns the map's last pin location only while mapState holds MapStateEnabled, and null in
     * any other state.
     */
    val locationOrNull get() =
        if (mapState.data == MapState.MapStateEnabled) mapModel.lastPinLocation.data else null

    sealed class MapState {
        /**
         * The two app-disabled states and the globally disabled state all fall to else and map to
         * Disabled.
         */
        fun getToggleState() = when (this) {
            is MapStateEnabled -> LsToggle.State.On
            is MapStateToggledOff -> LsToggle.State.Off
            else -> LsToggle.State.Disabled
        }

        object MapStateToggledOff : MapState()
        object MapStateEnabled : MapState()
        object MapStateLocationDisabledForApp : MapState()
        object MapStateLocationDisabledForAppDontAskAgain : MapState()

        /**
         * Location is disabled globally on the phone
         */
        object MapStateLocationGloballyDisabled : MapState()

        public class MoshiAdapter {
            @ToJson
            public fun toJson(mapState: MapState) = when (mapState) {
                is MapStateEnabled -> "mapstateenabled"
                is MapStateToggledOff -> "mapstatetoggledoff"
                is MapStateLocationDisabledForApp -> "mapstatelocationdisabledforapp"
                is MapStateLocationDisabledForAppDontAskAgain -> "dontaskagain"
                else -> "mapgloballydisabled"
            }

            /**
             * Any string not listed, such as "foo", decodes to MapStateLocationGloballyDisabled,
             * which matches toJson's else branch, so every state survives a round trip.
             */
            @FromJson
            public fun fromJson(s: String) = when (s) {
                "mapstateenabled" -> MapStateEnabled
                "mapstatetoggledoff" -> MapStateToggledOff
                "mapstatelocationdisabledforapp" -> MapStateLocationDisabledForApp
                "dontaskagain" -> MapStateLocationDisabledForAppDontAskAgain
                else -> MapStateLocationGloballyDisabled
            }
        }
    }
}
