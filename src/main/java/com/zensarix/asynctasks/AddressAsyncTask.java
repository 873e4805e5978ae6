/*
 * Looks up a postal address for a map coordinate off the main thread and reports it back through a
 * delegate. getAddress first checks that a Geocoder backend exists; if none does, the delegate
 * gets null at once and no task is started. Otherwise GetAddressTask asks the platform Geocoder
 * for at most one result in the background and, when that yields nothing, falls back to
 * GetReverseGeoCoding; the chosen address reaches the delegate on the main thread in
 * onPostExecute.
 */
package com.zensarix.asynctasks;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.controller.utils.GetReverseGeoCoding;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AddressAsyncTask {
    //Starts the task
    public static void getAddress(Context context, AddressTaskDelegate delegate, LatLng latLng) {
        //No geocoder
        if (!Geocoder.isPresent()) {
            delegate.receiveAddress(null);
        } else {
            new GetAddressTask(context, delegate, latLng).execute();
        }
    }

    protected static class GetAddressTask extends AsyncTask<Void, Void, Address> {
        private AddressTaskDelegate mDelegate;
        private Context mContext;
        private LatLng mLatLng;

        public GetAddressTask(Context context, AddressTaskDelegate delegate, LatLng latlng) {
            mDelegate = delegate;
            mContext = context;
            mLatLng = latlng;
        }

        @Override
        protected Address doInBackground(Void... args) {
            List<Address> addresses = null;
            // IO, bad-argument and null-pointer failures are only printed, which leaves addresses
            // null so the fallback below still runs.
            try {
                Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
                addresses = geocoder.getFromLocation(mLatLng.latitude, mLatLng.longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // A null list and an empty list both take the GetReverseGeoCoding path with the same
            // coordinates.
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0);
            } else return new GetReverseGeoCoding(mLatLng.latitude, mLatLng.longitude).getAddress();
        }

        @Override
        protected void onPostExecute(Address address) {
            mDelegate.receiveAddress(address);
        }
    }

    public interface AddressTaskDelegate {
        public void receiveAddress(Address address);
    }
}
