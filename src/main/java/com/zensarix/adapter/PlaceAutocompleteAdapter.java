package com.zensarix.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zensarix.activities.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Adapter that handles Autocomplete requests from the Places Geo Data API.
 * {@link AutocompletePrediction} results from the API are frozen and stored
 * directly in this adapter. (See {@link AutocompletePrediction#freeze()}.)
 * <p>
 * Note that this adapter requires a valid {@link GoogleApiClient}.
 * The API client must be maintained in the encapsulating Activity, including all lifecycle and
 * connection states. The API client must be connected with the {@link Places#GEO_DATA_API} API.
 */
public class PlaceAutocompleteAdapter
        extends ArrayAdapter<AutocompletePrediction> implements Filterable {

    private static final String TAG = "PlaceAdapter";

    private LatLngBounds mBounds;
    private AutocompleteFilter mPlaceFilter;

    /**
     * Null before the first query and after any failed one, because a failed getAutocomplete
     * result is stored as is. getCount treats null as empty.
     */
    private ArrayList<AutocompletePrediction> mResultList;

    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);

    private GoogleApiClient mGoogleApiClient;

    /**
     * A single toast is reused for every failure, so repeated errors replace one another instead
     * of queueing.
     */
    private Toast errorToast;

    /**
     * The listener for updates to the filterResults
     */
    private PlaceAutoCompleteResultListener placeAutoCompleteResultListener;

    /**
     * Constructor
     *
     * @param context           Context
     * @param googleApiClient   GoogleApiClient to be used for Autocomplete queries.
     * @param bounds            LatLngBounds that results must be within.
     * @param autocompleteFilter Filter specifying which types of places to return.
     */
    public PlaceAutocompleteAdapter(Context context, GoogleApiClient googleApiClient,
                                    LatLngBounds bounds, AutocompleteFilter autocompleteFilter) {
        super(context, R.layout.place_autocomplete_item, R.id.text1);
        this.mGoogleApiClient = googleApiClient;
        this.mBounds = bounds;
        this.mPlaceFilter = autocompleteFilter;
        this.errorToast = Toast.makeText(getContext(), getContext().getString(R.string.place_autocomplete_error), Toast.LENGTH_SHORT);
    }

    /**
     * Sets the bounds for all subsequent queries.
     */
    public void setBounds(LatLngBounds bounds) {
        mBounds = bounds;
    }

    /**
     * Returns the number of results received in the last autocomplete query.
     */
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter is empty before any query completes.
        return mResultList == null ? 0 : mResultList.size();
    }

    /**
     * Returns an item from the last autocomplete query.
     */
    @Override
    public AutocompletePrediction getItem(int position) {
        // Callers must stay below getCount(). With no results yet the list is null.
        return mResultList.get(position);
    }

    /**
     * Returns the view for a specific item in the list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or recycles the row and sets text1 from the item's toString().
        // Both lines are then overwritten with the styled text.
        View row = super.getView(position, convertView, parent);

        AutocompletePrediction item = getItem(position);

        TextView textView1 = (TextView) row.findViewById(R.id.text1);
        TextView textView2 = (TextView) row.findViewById(com.facebook.R.id.text2);
        // The matched parts of the primary and secondary text are shown in bold.
        textView1.setText(item.getPrimaryText(STYLE_BOLD));
        textView2.setText(item.getSecondaryText(STYLE_BOLD));

        return row;
    }

    /**
     * Returns the filter for the current set of autocomplete results.
     */
    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. performFiltering runs on the Filter's worker thread
        // and publishResults on the UI thread, which is why the blocking query is allowed there.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Skip the autocomplete query if no constraints are given.
                if (constraint != null) {
                    // Query the autocomplete API for the (constraint) search string.
                    ArrayList<AutocompletePrediction> resultList = getAutocomplete(constraint);
                    // A null result, from a failure or a disconnected client, leaves count at 0,
                    // so publishResults treats it as no results.
                    if (resultList != null) {
                        // The API successfully returned results.
                        results.values = resultList;
                        results.count = resultList.size();
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (constraint != null) {
                    // The stored list is replaced here on the UI thread, together with the notification.
                    mResultList = (ArrayList<AutocompletePrediction>) results.values;
                }
                if (results != null && results.count > 0) {
                    // The API returned at least one result, update the data.
                    notifyDataSetChanged();
                } else {
                    // The API did not return any results, invalidate the data set.
                    notifyDataSetInvalidated();
                }
                //Tell the listener results were updated
                if (placeAutoCompleteResultListener != null) {
                    // Reports 0 both for an empty answer and for a failed query. results is never
                    // null here, because performFiltering always returns an object.
                    placeAutoCompleteResultListener.resultsUpdated(results.count);
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Supplies the full prediction text when a row is picked in the text view.
                if (resultValue instanceof AutocompletePrediction) {
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }
        };
    }

    /**
     * Submits an autocomplete query to the Places Geo Data Autocomplete API.
     * Results are returned as frozen AutocompletePrediction objects, ready to be cached.
     * Returns an empty list if no results were found.
     * Returns null if the API client is not available or the query did not complete
     * successfully.
     * This method MUST be called off the main UI thread, as it will block until data is returned
     * from the API, which may include a network request.
     *
     * @param constraint Autocomplete query string
     * @return Results from the autocomplete API or null if the query was not successful.
     * @see AutocompletePrediction#freeze()
     */
    private ArrayList<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
        // When the client is disconnected, no query is made and null is returned.
        if (mGoogleApiClient.isConnected()) {
            Log.i(TAG, "Starting autocomplete query for: " + constraint);

            // Submit the query to the autocomplete API and retrieve a PendingResult that will
            // contain the results when the query completes.
            PendingResult<AutocompletePredictionBuffer> results =
                    Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, constraint.toString(),
                            mBounds, mPlaceFilter);

            // This method should have been called off the main UI thread. Block and wait for at most
            // 60s for a result from the API.
            AutocompletePredictionBuffer autocompletePredictions =
                    results.await(60, TimeUnit.SECONDS);

            // Confirm that the query completed successfully, otherwise return null
            final Status status = autocompletePredictions.getStatus();
            // A query whose await timed out after 60 seconds also arrives here with a non-success
            // status.
            if (!status.isSuccess()) {
                //Notify the user we encountered an error, and log errors.
                errorToast.cancel();
                // Cancelling first means a toast already on screen is replaced rather than
                // followed by another.
                errorToast.show();
                Log.e(TAG, "Error getting autocomplete prediction API call: " + status.toString());
                // The buffer must be released on this path because it never reaches
                // freezeAndClose.
                autocompletePredictions.release();
                return null;
            }

            Log.i(TAG, "Query completed. Received " + autocompletePredictions.getCount()
                    + " predictions.");

            // Copy the results into our own data structure, because we can't hold onto the buffer.
            // AutocompletePrediction objects encapsulate the API response (place ID and description).
            return DataBufferUtils.freezeAndClose(autocompletePredictions);
        }
        Log.e(TAG, "Google API client is not connected for autocomplete query.");
        return null;
    }

    /**
     * Sets the listener for when the adapter has updated its results.
     *
     * @param placeAutoCompleteResultListener the listener
     * @throws IllegalArgumentException if the listener is null
     */
    public void setPlaceAutoCompleteResultListener(PlaceAutoCompleteResultListener placeAutoCompleteResultListener) {
        // Once set, the listener cannot be cleared.
        if (placeAutoCompleteResultListener == null) {
            throw new IllegalArgumentException("Listener cannot be null!");
        }

        this.placeAutoCompleteResultListener = placeAutoCompleteResultListener;
    }

    /**
     * A listener for when the adapter returns results
     */
    public interface PlaceAutoCompleteResultListener {
        /**
         * Called when results are received from the adapter
         *
         * @param numResults the number of results received
         */
        void resultsUpdated(int numResults);
    }
}
