/*
 * Builds and shows two organization alerts for any caller: a thank-you message that names the
 * organization, and an invalid email domain warning.
 */
package com.zensarix.organization;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.zensarix.activities.R;
import com.zensarix.utils.AlertUtils;

public class OrganizationDialogFactory {

    public static void showThankYouOnOrgEmailCompleted(Context context, String orgName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.thank_you));
        // The string resource is a format template that orgName fills. Setting cancelable lets the
        // back key close the dialog, as well as the OK button.
        builder.setMessage(String.format(context.getString(R.string.thank_you_email_alert_msg),orgName))
                .setCancelable(true)
                .setPositiveButton(context.getString(com.dorralio.R.string.ok), (dialoginterface, i) ->
                        dialoginterface.cancel());
        builder.create().show();
    }

    public static void showInvalidEmailAddress(Activity context) {
        // Hands the message and an OK button to AlertUtils. The button's listener only dismisses
        // the dialog.
        AlertUtils.showDialog(context,0,R.string.org_email_sign_in_invalid_domain_alert_message,com.dorralio.R.string.ok,
                (dialogInterface,i)-> dialogInterface.dismiss(),0,null);
    }
}
