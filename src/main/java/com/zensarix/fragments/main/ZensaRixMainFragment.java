/*
 * Shows a two-column grid of home actions built from a JSON screen definition. onCreateView
 * inflates the layout, and onActivityCreated injects dependencies and sets up the grid. Each
 * onResume then re-reads default_screens.json through the application object, parses it with Gson
 * and sets a new HomeActionsAdapter from its home_btn_list. If parsing gives null or building the
 * adapter throws, the fragment asks the application to sync app settings instead of filling the
 * grid.
 */
package com.zensarix.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zensarix.activities.R;
import com.zensarix.activities.databinding.FragZensarixMainBinding;
import com.zensarix.adapter.HomeActionsAdapter;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.fragments.common.CommonOttoFragment;
import com.zensarix.model.configurables.DynamicScreens;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefOrgInfo;

import javax.inject.Inject;

public class ZensaRixMainFragment extends CommonOttoFragment {

	private FragZensarixMainBinding binding;
	public static final String TAG = "ZensaRixMainFragment";

	@Inject
	PrefAppInfo prefAppInfo;
	@Inject
	PrefOrgInfo prefOrgInfo;
	@Inject
	ZensaRixApplication zensaRixApplication;
	/**
	 * Assigned in onActivityCreated, which the lifecycle runs before onResume, so
	 * loadScreenFromJson can use it.
	 */
	protected RecyclerView gvHomeActions;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		binding = FragZensarixMainBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Injection runs here, before onResume, so zensaRixApplication is set when
		// loadScreenFromJson first reads it.
		NetComponent.getInstance().inject(this);

		gvHomeActions = getView().findViewById(R.id.gvHomeActions);
		// false tells RecyclerView that the list's size may change with the adapter's content.
		gvHomeActions.setHasFixedSize(false);

		// A span count of 2 gives two columns; lsActivity is a field of the parent class.
		gvHomeActions.setLayoutManager(new GridLayoutManager(lsActivity, 2));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The file is read again on every resume, so changes to it show when the user returns to
		// this screen.
		loadScreenFromJson();
	}

	@Override
	public void loadScreenFromJson() {
		String jsonData = zensaRixApplication.readJsonFromFile("default_screens.json");
		// Gson returns null for null or empty input, which leads to the branch below.
		DynamicScreens dynamicScreens = new Gson().fromJson(jsonData, DynamicScreens.class);
		if (dynamicScreens == null) {
			// to avoid null pointer exception when dynamicScreens are null
			zensaRixApplication.syncAppSettings();
		} else {
			try {
				gvHomeActions.setAdapter(new HomeActionsAdapter(dynamicScreens.home_btn_list, lsActivity));
			} catch (Exception e) {
				zensaRixApplication.syncAppSettings();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

}
