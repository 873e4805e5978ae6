/*
 * Shows the organization info list in the same two layouts as the other organization fragment, and
 * can reload it from disk. onActivityCreated takes OrgInfoActivity.list, or parses the
 * organization's stored JSON file if that is null. If both are null it returns without building a
 * list or pull-to-refresh. A pull starts an organization asset update, and a receiver for the
 * orgzipdownload action re-parses the file, rebuilds the list and stops the spinner. The receiver
 * is registered in onResume and unregistered in onPause, so broadcasts that arrive while the
 * fragment is paused are not handled.
 */
package com.zensarix.fragments.orginfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zensarix.activities.R;
import com.zensarix.activities.databinding.FragOrganizationInfoBinding;
import com.zensarix.activities.sub.OrgInfoActivity;
import com.zensarix.adapter.OrganizationInfoAdapter;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.objects.organization.OrganizationInfo;
import com.zensarix.model.utils.FileUtils;
import com.zensarix.model.webservice.aws.OrganizationAssetDownloader;
import com.zensarix.model.webservice.aws.OrganizationBrandingModel;
import com.zensarix.view.custom.AlphabeticalListView;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationInfoFragmentStart extends OrganizationInfoCommonFragment {

	public static final String TAG = "OrganizationInfoFragmentStart";

	private FragOrganizationInfoBinding binding;

	public static OrganizationInfoFragmentStart getInstance(ArrayList<OrganizationInfo> list, boolean fastScroll) {
		OrganizationInfoFragmentStart orgInfo = new OrganizationInfoFragmentStart();

		Bundle args = new Bundle(2);
		args.putBoolean("com.zensarix.activities.orginfoactivity.fastscroll", fastScroll);
		orgInfo.setArguments(args);

		OrgInfoActivity.list = list;
		return orgInfo;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		fastScroll = getArguments().getBoolean("com.zensarix.activities.orginfoactivity.fastscroll");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragOrganizationInfoBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onResume() {
		lsActivity.hideProgress();
		super.onResume();

		IntentFilter intFilter = new IntentFilter("com.zensarix.activities.orgzipdownload");

		// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
		requireContext().registerReceiver(orgZipDownloadListener, intFilter, Context.RECEIVER_NOT_EXPORTED);

	}

	@Override
	public void onPause() {
		super.onPause();

		// Pairs with the registration in onResume; each resume registers again, so this call must
		// run on every pause.
		requireContext().unregisterReceiver(orgZipDownloadListener);

	}

	private BroadcastReceiver orgZipDownloadListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// If the file cannot be read, mOrgInfoList keeps its old value and setupList redraws
			// the old list.
			if (intent != null) {
				SwipeRefreshLayout refreshLayout = getView().findViewById(R.id.swipeRefreshLayout);
				makeGetOrgInfoRequest();
				setupList();
				// This is the only place the pull-to-refresh spinner is stopped.
				refreshLayout.setRefreshing(false);
			}
		}
	};

	private void makeGetOrgInfoRequest() {

		// The file path is derived from the current organization ID through
		// OrganizationBrandingModel.
		File orgJSON = new File(OrganizationBrandingModel.getOrganizationInfoJSON(ZensaRixSDK.getInstance().getOrganizationId()));
		String contents = FileUtils.getJSONStringfromFile(lsActivity, orgJSON);

		// A missing or unreadable file leaves mOrgInfoList unchanged.
		if (contents == null) return;

		try {
			//create json objects from string
			JSONArray infoArray = new JSONArray(contents);

			//pull out relevant data
			JSONObject jsonObj = infoArray.getJSONObject(0);
			new OrganizationInfo().parseOrganizationInfo(jsonObj);
			// The list data sits in the "value" string of the first array element; other elements
			// are ignored, and a missing key gives "".
			String valArray = jsonObj.optString("value", "");

			mOrgInfoList = OrganizationInfo.parseList(valArray);
			// A freshly parsed list has no header entries, so the flag is reset and setupList adds
			// them again.
			headersAdded = false;

		} catch (JSONException e) {
			// A JSON error is logged and not rethrown, so callers carry on with whatever
			// mOrgInfoList holds.
			ZensaRixApplication.getInstance().logException(e);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mOrgInfoList = OrgInfoActivity.list;
		if (mOrgInfoList == null) {
			makeGetOrgInfoRequest();
		}
		// Checked again because the file fallback above may also leave the list null.
		if (mOrgInfoList == null) {
			return;
		}
		setupList();
		setupPullRefresh();
	}

	private void setupList() {
		View view = getView();
		if (fastScroll) {
			AlphabeticalListView alphabeticalListView = view.findViewById(R.id.aLV);
			alphabeticalListView.getListView().setOnItemClickListener(this);

			alphabeticalListView.setHeader("#ABCDEFGHIJKLMNOPQRSTUVWXYZ");
			alphabeticalListView.refreshHeaders();

			// Appends 27 header entries once per list; a new list from makeGetOrgInfoRequest
			// clears the flag, so it gets its own set.
			if (!headersAdded) {
				for (int i = 0; i < "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); i++) {
					OrganizationInfo obj = new OrganizationInfo();

					obj.setType(6); // section header entry
					obj.setDisplayName("" + "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
					mOrgInfoList.add(obj);
				}
				OrganizationInfo.sortList(mOrgInfoList);
				headersAdded = true;
			}

			// A new adapter is made on every call, so a rebuilt list replaces the old contents
			// entirely.
			alphabeticalListView.getListView().setAdapter(new OrganizationInfoAdapter(lsActivity, mOrgInfoList));
			alphabeticalListView.setVisibility(View.VISIBLE);
		} else {

			ListView listView = view.findViewById(R.id.combinedResources_list_information);
			listView.setOnItemClickListener(this);

			listView.setAdapter(new OrganizationInfoAdapter(lsActivity, mOrgInfoList));
			listView.setVisibility(View.VISIBLE);
		}
	}

	private void setupPullRefresh() {
		SwipeRefreshLayout refreshLayout = getView().findViewById(R.id.swipeRefreshLayout);

		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// This only starts the update. The spinner keeps turning until the download
				// broadcast reaches orgZipDownloadListener.
				OrganizationAssetDownloader.getInstance().executeOrgAssetUpdate(ZensaRixApplication.getInstance(), ZensaRixSDK.getInstance().getOrganizationId(), true);
			}
		});
	}
}
