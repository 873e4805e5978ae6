/*
 * Implements a collapsible place search bar whose typed text is debounced and sent, with the last
 * stored location, to a Places text search. The returned predictions are shown in a RecyclerView.
 * Tapping a row fetches that place by id, reports its coordinates and name through
 * AutocompleteListener, then collapses the bar. Two Subjects hold the shared state: displayList
 * feeds the adapter and list visibility, and state drives handleState, which switches between a
 * full-width Expanded bar and a wrap-content IconOnly pin.
 */
package com.zensarix.searchBar

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fullstory.instrumentation.InstrumentInjector
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxbinding.widget.RxTextView
import com.zensarix.reactive.Subject
import com.zensarix.utils.AppSharedPrefs
import com.dorralio.common.R
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class AutoCompletePlacev2 @JvmOverloads constructor(
   context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

   /**
    * Receives selection and clear events; every call site uses ?. so a null listener simply drops
    * them.
    */
   var listener: AutocompleteListener? = null
   private val inputMethodManager =
      context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
   /**
    * Current prediction rows; pushing an empty list hides the RecyclerView and empties the
    * adapter.
    */
   private val displayList = Subject<List<AutoCompletePlacesItem>>()
   var adapter = AutoCompletePlaceAdapter { item -> getPlaceDetails(item) }
   /**
    * Expanded or IconOnly; handleExpandCollapseClicked and closeIfOpen read state.data to choose
    * what to do next.
    */
   private val state = Subject<State>()

   interface AutocompleteListener {
      fun onDestinationLocationFoundV2(location: LatLng)

      fun onDestinationCleared()
      fun onDestinationSelectedV2(destination: CharSequence)
   }

   private lateinit var locationPinIcon: AppCompatImageView
   private lateinit var placeText: EditText
   private lateinit var cancelButton: ImageView
   private lateinit var placesRecyclerView: RecyclerView
   private lateinit var locationAutoCompleteContainer: ConstraintLayout
   private lateinit var googlePlacesApi: GooglePlacesApi

   init {
      val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      inflater.inflate(R.layout.auto_complete_location_place, this, true)
      locationPinIcon = findViewById(R.id.location_pin_icon)
      placeText = findViewById(R.id.place_text)
      cancelButton = findViewById(R.id.cancel_button)
      placesRecyclerView = findViewById(R.id.places_recycler)
      locationAutoCompleteContainer = findViewById(R.id.location_auto_complete_container)

      // Toggle the bar, and when it ends up Expanded put focus in the text field so typing can
      // start at once.
      locationPinIcon.setOnClickListener {
         handleExpandCollapseClicked()
         if (state.data is State.Expanded) {
            placeText.requestFocus()
         }
      }

      val restAdapter = GoogleMapApiRestAdapter()
      googlePlacesApi = restAdapter.build(getContext()).create(GooglePlacesApi::class.java)

      // Empties the list and the text; setText then feeds the debounced watcher below an empty
      // string.
      cancelButton.setOnClickListener {
         displayList.push(listOf())
         placeText.setText("")
         cancelButton.visibility = View.GONE
      }

      // Only the last text of a burst that pauses for 500 ms is searched; debounce emits off the
      // main thread, hence observeOn before views are touched.
      RxTextView.afterTextChangeEvents(placeText)
         .debounce(500, TimeUnit.MILLISECONDS)
         .map { textChange -> textChange.editable().toString() }
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe({

                       cancelButton.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                       // Empty text counts as a cleared destination only while the bar is
                       // expanded, not when collapsing clears the field.
                       if (it.isEmpty() && state.data is State.Expanded) {
                          listener?.onDestinationCleared()
                       }
                       getPlaces(it, context)
                    }, {
                       Timber.d("textChangeError")
                    })

      state.push(State.Expanded)

      state.subscribeWith { handleState(it) }

      displayList.subscribeWith {
         placesRecyclerView.visibility = if (it.isEmpty()) GONE else View.VISIBLE
         InstrumentInjector.log_d("Location search", "Displaying $it")
         adapter.submitList(it)
      }

      placesRecyclerView.adapter = adapter
      placesRecyclerView.layoutManager = LinearLayoutManager(context)
   }

   /**
    * Biases the search by a stored location, sent as "12.5,77.6" for latitude 12.5 and longitude
    * 77.6, or as an empty string when none is stored. The request runs on the io scheduler, and
    * its mapped predictions are pushed to displayList on the main thread; errors are only logged,
    * so the old list stays.
    */
   fun getPlaces(locationString: String, context: Context) {
      InstrumentInjector.log_d("Location Search", "Searching for $locationString")
      val coordinates: Location? = AppSharedPrefs.getLastKnownLocation(context)
      val loc =
         if (coordinates == null) "" else "" + coordinates.latitude + "," + coordinates.longitude

      googlePlacesApi.getPlaceByText(
         locationString,
         location = loc
      )
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe({
                       Timber.tag("LocationSearch")
                          .d("Searching for $locationString returned ${it.predictions}")
                       displayList.push(it.predictions.map { autocomplete ->
                          AutoCompletePlacesItem.from(
                             autocomplete
                          )
                       })
                    }, {
                       Timber.tag("Location").d("getPlaces error")
                    })
   }

   fun updateHint(text: String) {
      placeText.hint = text
   }

   fun setDestination(destinationText: String) {
      placeText.setText(destinationText)
   }

   /**
    * Clears the list first, so the rows vanish while the id lookup runs.
    */
   fun getPlaceDetails(item: AutoCompletePlacesItem) {
      displayList.push(listOf())
      googlePlacesApi.getPlaceById(item.id)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe({
            val ll = it.result.geometry.latLon
            // A result without coordinates notifies no listener, but the bar still collapses
            // below.
            if (ll != null) {
               listener?.onDestinationLocationFoundV2(
                  LatLng(
                     ll.lat, ll.lng
                  )
               )
               listener?.onDestinationSelectedV2(it.result.name)
            }
            setState(State.IconOnly)

         }, {
            Timber.tag("Location").d("getPlaceDetails error")
         })
   }

   private fun handleExpandCollapseClicked() {
      // Only IconOnly flips to Expanded; any other state, Expanded included, goes to IconOnly. The
      // description names the action the next tap will perform.
      val newState = if (state.data is State.IconOnly) State.Expanded else State.IconOnly
      if (newState == State.Expanded) {
         locationPinIcon.contentDescription = "Hide Location Search Bar Button"
      } else {
         locationPinIcon.contentDescription = "Show Location Search Bar Button"
      }
      state.push(newState)
   }

   fun setState(state: State) {
      this.state.push(state)
   }

   fun handleState(state: State) {
      // WRAP_CONTENT shrinks the container to the pin alone, and focus moves to the pin so the
      // hidden field holds none before the keyboard is hidden.
      if (state is State.IconOnly) {
         placeText.visibility = GONE
         cancelButton.visibility = GONE
         locationPinIcon.contentDescription = "Show Location Search Bar Button"
         placeText.text.clear()
         locationPinIcon.requestFocus()
         placesRecyclerView.visibility = GONE
         val layoutParams = locationAutoCompleteContainer.layoutParams
         layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
         locationAutoCompleteContainer.layoutParams = layoutParams

         hideKeyboard()

      } else if (state is State.Expanded) {
         // Expanding shows the list even if displayList last pushed nothing; MATCH_PARENT
         // stretches the container across the parent and the keyboard is toggled with SHOW_FORCED.
         placesRecyclerView.visibility = View.VISIBLE
         placeText.visibility = View.VISIBLE
         val layoutParams = locationAutoCompleteContainer.layoutParams
         layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
         locationAutoCompleteContainer.layoutParams = layoutParams


         //show keyboard
         inputMethodManager.toggleSoftInputFromWindow(
            placeText.applicationWindowToken, InputMethodManager.SHOW_FORCED, 0
         )
      }
   }

   /**
    * Runs only for XML inflation; the pin's Hide wording fits the Expanded state pushed in init.
    */
   override fun onFinishInflate() {
      super.onFinishInflate()
      placeText.contentDescription = "Enter Location Search Bar"
      locationPinIcon.contentDescription = "Hide Location Search Bar Button"
   }


   sealed class State {
      object Expanded : State()
      object IconOnly : State()
   }

   fun hideKeyboard() {
      inputMethodManager.hideSoftInputFromWindow(placeText.windowToken, 0)
   }

   fun clearDestination() {
      placeText.setText("")
   }

   /**
    * Collapses an expanded bar and reports true; when already IconOnly it changes nothing and
    * returns false.
    */
   fun closeIfOpen(): Boolean {
      if (state.data is State.Expanded) {
         state.push(State.IconOnly)
         return true
      }
      return false
   }
}
