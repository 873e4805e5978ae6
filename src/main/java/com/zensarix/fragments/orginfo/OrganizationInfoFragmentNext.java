/*
 * Displays a list of OrganizationInfo entries, either as an alphabetical fast-scroll list with
 * letter section headers or as a plain ListView. A boolean in the arguments bundle picks which
 * one. The list does not travel in the bundle: getInstance stores it in the static
 * OrgInfoActivity.list and onActivityCreated reads it back, so that static must not be replaced
 * between the two calls. Item clicks are delivered to this fragment itself as the listener.
 */
package com.zensarix.fragments.orginfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zensarix.activities.R;
import com.zensarix.activities.databinding.FragOrganizationInfoBinding;
import com.zensarix.activities.sub.OrgInfoActivity;
import com.zensarix.adapter.OrganizationInfoAdapter;
import com.zensarix.model.objects.organization.OrganizationInfo;
import com.zensarix.view.custom.AlphabeticalListView;

import java.util.ArrayList;

public class OrganizationInfoFragmentNext extends OrganizationInfoCommonFragment {

	public static final String TAG = "OrganizationInfoFragmentNext";
	private FragOrganizationInfoBinding binding;

	public static OrganizationInfoFragmentNext getInstance(ArrayList<OrganizationInfo> list, boolean fastScroll) {
		OrganizationInfoFragmentNext f = new OrganizationInfoFragmentNext();

		Bundle args = new Bundle(2);
		OrgInfoActivity.list = list;
		args.putBoolean("com.zensarix.activities.orginfoactivity.fastscroll", fastScroll);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fragment must be created through getInstance, or getArguments returns null here and
		// this line throws.
		fastScroll = getArguments().getBoolean("com.zensarix.activities.orginfoactivity.fastscroll");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		binding =FragOrganizationInfoBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This is the same list object held by OrgInfoActivity.list, so header entries added below
		// also appear in that static list.
		mOrgInfoList = OrgInfoActivity.list;

		View view = getView();
		if (fastScroll) {
			AlphabeticalListView alphabeticalListView = view.findViewById(R.id.aLV);
			alphabeticalListView.getListView().setOnItemClickListener(this);

			alphabeticalListView.setHeader("#ABCDEFGHIJKLMNOPQRSTUVWXYZ");
			alphabeticalListView.refreshHeaders();

			// Adds 27 header entries, "#" plus A to Z, only once; without the flag each view
			// recreation would append another 27.
			if (!headersAdded) {
				for (int i = 0; i < "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); i++) {
					OrganizationInfo obj = new OrganizationInfo();

					obj.setType(6); // section header entry
					obj.setDisplayName("" + "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
					mOrgInfoList.add(obj);
				}
				// Sorting after the headers are appended places each letter entry among the items,
				// in the order that sortList defines.
				OrganizationInfo.sortList(mOrgInfoList);
				headersAdded = true;
			}

			alphabeticalListView.getListView().setAdapter(
					new OrganizationInfoAdapter(lsActivity, mOrgInfoList));
			alphabeticalListView.setVisibility(View.VISIBLE);
		} else {

			ListView listView = view.findViewById(R.id.combinedResources_list_information);
			listView.setOnItemClickListener(this);

			listView.setAdapter(new OrganizationInfoAdapter(lsActivity, mOrgInfoList));
			listView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onResume() {
		// The activity's progress indicator is cleared once the list screen resumes.
		lsActivity.hideProgress();
		super.onResume();
	}
}
