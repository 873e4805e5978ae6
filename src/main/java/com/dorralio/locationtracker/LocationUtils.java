/*
 * Static helpers that check whether a location provider is enabled and, if not, offer an
 * AlertDialog that sends the user to the system location settings. The overloads without a message
 * use the enable_location_services_msg string. The callback variant runs the caller's Callable
 * only when the user declines.
 */
package com.dorralio.locationtracker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.concurrent.Callable;

public class LocationUtils  {

    public static boolean isLocationServicesOn(Context con){
        LocationManager lm = (LocationManager) con.getSystemService(Context.LOCATION_SERVICE);
        // True when either GPS or network location is on, so network-only location still counts as
        // enabled.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void showLocationServicesPrompt(final Context con){
        showLocationServicesPrompt(con, con.getString(R.string.enable_location_services_msg));
    }
    public static void showLocationServicesPrompt(final Context con, final String msg){
        AlertDialog.Builder builder  = new AlertDialog.Builder(con);
        // The dialog is created up front, and its message and buttons are set on the AlertDialog
        // itself rather than on the builder.
        AlertDialog dialog = builder.create();
        dialog.setMessage(msg);

        dialog.setButton(DialogInterface.BUTTON_POSITIVE,con.getString(R.string.enable),new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                con.startActivity(viewIntent);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,con.getString(R.string.no_thanks),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same prompt with the default message, routed to the callback variant.
     */
    public static void showLocationServicesPrompt(final Context con, final Callable onDismissCallback){
        showLocationServicesPromptWithCalback(con, con.getString(R.string.enable_location_services_msg), onDismissCallback);
    }
    public static void showLocationServicesPromptWithCalback(final Context con, final String msg, final Callable onDismissCallback){
        AlertDialog.Builder builder  = new AlertDialog.Builder(con);
        AlertDialog dialog = builder.create();
        dialog.setMessage(msg);

        // Accepting does not call onDismissCallback; only the negative button does.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,con.getString(R.string.enable),new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                con.startActivity(viewIntent);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,con.getString(R.string.no_thanks),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callback runs before dismissing. Any exception it throws is printed and
                // swallowed, so the dialog still closes.
                try {
                    onDismissCallback.call();
                }catch(Exception e) {e.printStackTrace();}
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
