/*
 * Shows the contact screen and turns taps on its mail and call rows into a mail composition or a
 * phone dialer. The layout is inflated in onCreateView. Once the activity exists, the rows are
 * looked up and given this fragment as their listener, so one onClick handles both by view ID.
 */
package com.zensarix.fragments.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zensarix.activities.R;
import com.zensarix.controller.utils.UtilFunctions;
import com.zensarix.fragments.common.CommonFragment;

// to contact us fragment
public class ContactUsFragment extends CommonFragment implements View.OnClickListener {
    private LinearLayout mContactMailView = null;
    private LinearLayout mContactCallView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.contact_us, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();

        mContactMailView = (LinearLayout) view.findViewById(R.id.contact_mail_view);
        mContactCallView = (LinearLayout) view.findViewById(R.id.contact_call_view);

        mContactMailView.setOnClickListener(this);
        mContactCallView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contact_call_view:
                // Without telephony the tap does nothing. ACTION_DIAL only opens the dialer with
                // the number filled in, so no call-phone permission is needed.
                if (UtilFunctions.isTelephonyAvailable(lsActivity)) {
                    // The number comes from a string resource, prefixed with the tel: scheme that
                    // the dialer expects.
                    String url = "tel:" + lsActivity.getString(R.string.contact_us_phone_number);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                break;
            case R.id.contact_mail_view:
                UtilFunctions.sendMail(lsActivity);
                break;
        }
    }
}
