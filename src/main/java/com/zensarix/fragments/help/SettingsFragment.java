/*
 * Builds the settings menu from a string-array resource, opens the screen that matches each tapped
 * entry, and asks for confirmation before logging out. Menu entries are parsed in
 * onActivityCreated together with the current organization's name, and any entry the parser
 * rejects is dropped. Without an organization, the screen reports a generic error and closes. Taps
 * map an entry's ID to an activity or a web page. The logout button's confirmation sends a
 * broadcast rather than logging out here.
 */
package com.zensarix.fragments.help;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.zensarix.activities.R;
import com.zensarix.activities.sub.AboutAppActivity;
import com.zensarix.activities.sub.ContactUsActivity;
import com.zensarix.activities.sub.ProfileActivity;
import com.zensarix.adapter.MenuListAdapter;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.fragments.common.CommonFragment;
import com.zensarix.model.objects.organization.MenuListItem;
import com.zensarix.organization.subscription.SubscriptionListActivity;
import com.zensarix.utils.AlertUtils;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import java.util.ArrayList;

public class SettingsFragment extends CommonFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String TAG = "SettingsFragment";

    private TextView bLogout;

    private MenuListAdapter menuListAdapter;
    private ArrayList<MenuListItem> mMenuListItems;
    private ListView lsSettings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();

        lsSettings = view.findViewById(R.id.lsSettings);
        mMenuListItems = new ArrayList<>();

        // A TypedArray must be recycled once, so both the early return below and the normal path
        // recycle it before leaving.
        TypedArray arrayBase = getResources().obtainTypedArray(R.array.settings_items);
        String organizationName;
        try {
            // A null anywhere along this chain, for example when no organization is set, throws
            // the NullPointerException caught below.
            organizationName = ZensaRixSDK.getInstance().getOrganization().getName();
        } catch (NullPointerException npe) {
            // no organization available: report it and close the screen
            Crashlytics.logException(npe);
            arrayBase.recycle();
            AlertUtils.showGenericError(lsActivity);
            // Finishing the activity and returning leaves the list without an adapter and the
            // logout button without a listener while the screen closes.
            lsActivity.finish();
            return;
        }

        for(int i=0; i<arrayBase.length(); i++) {
            // parse gets the raw string together with the organization name. Null results are
            // skipped, so the list may hold fewer entries than the resource.
            MenuListItem item = MenuListItem.parse(arrayBase.getString(i), lsActivity, organizationName);
            if (item != null) {
                mMenuListItems.add(item);
            }
        }
        menuListAdapter = new MenuListAdapter(lsActivity, mMenuListItems);

        arrayBase.recycle();

        lsSettings.setAdapter(menuListAdapter);
        lsSettings.setOnItemClickListener(this);
        bLogout = (TextView) view.findViewById(R.id.bLogout);
        bLogout.setOnClickListener(this);
    }

    @Override
    public String getScreenName() {
        return "Settings";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter was built from mMenuListItems in resource order, minus skipped entries, so
        // position indexes that filtered list.
        MenuListItem item = (MenuListItem) menuListAdapter.getItem(position);
        // An ID that matches no case below makes the tap do nothing.
        switch(item.getFragid()) {
            case MenuListItem.MENU_ID_UPDATE_ORG:
                startActivity(SubscriptionListActivity.createIntent(getActivity()));
                break;
            case MenuListItem.MENU_ID_PROFILE:
                startActivity(new Intent(getActivity(), ProfileActivity.class));
                break;
            case MenuListItem.MENU_ID_CONTACT_ZENSARIX:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case MenuListItem.MENU_ID_ABOUT:
                startActivity(new Intent(getActivity(), AboutAppActivity.class));
                break;
            case MenuListItem.MENU_ID_TERMS:
                // Hands the terms-of-use web address to the activity's openCustomTab instead of
                // starting an activity here.
                lsActivity.openCustomTab("http://www.vendor.example/app/terms-of-use/");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.bLogout:
                showLogoutPopup();
                break;
            default:
                break;
        }
    }

    public void showLogoutPopup() {
        new AlertDialog.Builder(lsActivity)
            .setTitle(R.string.menu_list_logout)
            .setMessage(R.string.menu_alert_logout)
            .setPositiveButton(lsActivity.getString(com.dorralio.safetymap.R.string.ok), (dialogInterface, i) -> {
                Intent intent = new Intent();
                // The fragment performs no logout itself; it only broadcasts this action through
                // the application context, for a receiver registered under it to act on.
                intent.setAction("com.zensarix.activities.logout");
                ZensaRixApplication.getInstance().getApplicationContext().sendBroadcast(intent);

            })
            .setNegativeButton(lsActivity.getString(com.dorralio.safetymap.R.string.cancel_text), (dialogInterface, i) -> dialogInterface.dismiss()).create().show();
    }
}
