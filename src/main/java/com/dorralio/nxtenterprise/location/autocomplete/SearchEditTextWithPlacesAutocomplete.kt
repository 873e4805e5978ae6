/*
 * Search field whose suggestions are Google Places predictions centered on centerLocation. The
 * base class drives it through these overrides: it gets the row layout, binds each prediction to a
 * row, turns a chosen prediction into text, and fetches results for the typed text. Styling is
 * looked up from the session's current theme on every bind.
 */
package com.dorralio.nxtenterprise.location.autocomplete

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.compoundui.SearchEditTextWithAutocomplete
import com.dorralio.nxtenterprise.customviews.setTint
import com.dorralio.nxtenterprise.location.Location
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.LsTheme
import com.dorralio.nxtenterprise.lsstyles.applyStyle

class SearchEditTextWithPlacesAutocomplete @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SearchEditTextWithAutocomplete<AutocompletePrediction>(context, attrs, defStyleAttr) {

    /**
     * Not cached: each read returns whatever theme the session holds at that moment.
     */
    val theme: LsTheme
        get() = AppSession.appDependencies.currentTheme

    /**
     * Stays null until the caller sets it, and while it is null every lookup returns an error
     * instead of predictions.
     */
    var centerLocation: Location? = null

    override fun getAutocompleteResultLayout(): Int =
        R.layout.places_autocomplete_result_view

    /**
     * The icon and both texts are restyled on every bind, so a reused row never keeps stale
     * colors. Passing null to the text getters returns the text without match highlighting.
     */
    override fun displayAutocompleteResult(view: View, autocompleteResult: AutocompletePrediction) {
        view.findViewById<AppCompatImageView>(R.id.place_marker_icon).apply {
            setImageResource(R.drawable.place_marker)
            setTint(theme.colors.onSurface(800))
        }
        with(view.findViewById<TextView>(R.id.primary_text)) {
            text = autocompleteResult.getPrimaryText(null)
            applyStyle(theme.textStyles.body1)
            setTextColor(theme.colors.onBackground(600))
        }
        with(view.findViewById<TextView>(R.id.secondary_text)){
            text = autocompleteResult.getSecondaryText(null)
            applyStyle(theme.textStyles.body2)
            setTextColor(theme.colors.onBackground(500))
        }
    }

    /**
     * Only the primary text is used, so the secondary text is dropped from the chosen value.
     */
    override fun resultToString(result: AutocompletePrediction): String {
        return result.getPrimaryText(null).toString()
    }

    override suspend fun getAutocompleteResults(text: String): CoreResponse<List<AutocompletePrediction>> {
        // The property is copied into a local so one non-null value is used for the whole
        // suspending call, even if the property changes meanwhile.
        val centerLocation = centerLocation ?: return CoreResponse.Error<List<AutocompletePrediction>>("No location to center on")
        return PlacesClientHolder.getAutocompletePredictions(text, centerLocation)
    }
}
