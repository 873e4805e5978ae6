/*
 * Map layer for an organization's places. On show it fetches them through BuildingWebService,
 * merges them into the layer's item set, and hands only the newly added items to the
 * SafetyMapFragment. Hiding and region changes do nothing, so loaded items stay for the layer's
 * lifetime. The name comes from the SDK's organization customization, with a string resource as
 * fallback.
 */
package com.dorralio.safetymap.layers.building;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLngBounds;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.safetymap.Place;
import com.dorralio.safetymap.R;
import com.dorralio.safetymap.SafetyMapFragment;
import com.dorralio.safetymap.layers.PlaceMapLayer;

import java.util.List;

import rx.functions.Action1;

public class BuildingLayer extends PlaceMapLayer {
  private BuildingWebService buildingWebService;
  private Context context;

  public BuildingLayer(Context context) {
    super();

    this.context = context;
    this.buildingWebService = new BuildingWebService(context);
  }

  @Override
  public void onShow(final SafetyMapFragment safetyMapFragment, LatLngBounds bounds) {
    // Fetches only while the layer holds no items, so a failed or empty first fetch is retried on
    // the next show, and later shows reuse what is loaded.
    if (getItems() == null || getItems().isEmpty()) {
      buildingWebService.fetchBuildings()
          .subscribe(new Action1<List<Place>>() {
            @Override
            public void call(List<Place> list) {
              // Runs on the main thread because fetchBuildings observes there; addItems filters
              // out places already held.
              safetyMapFragment.onMapLayerChange(BuildingLayer.this, addItems(list));
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
              // Errors are only printed; the fragment receives no change notification.
              throwable.printStackTrace();
            }
          });
    }
  }

  @Override
  public void onHide() {

  }

  @Override
  public void onMapRegionChange(SafetyMapFragment safetyMapFragment, LatLngBounds visibleRegion) {
    // NA
  }

  @Override
  public String getName() {
    String buildingName = ZensaRixSDK.getInstance().getOrganization().getCustomization().getOrgPlacesLayerName();

    // A blank or whitespace-only name such as "  " falls back to the organization_places string.
    if (buildingName != null && !buildingName.trim().isEmpty()) {
      return buildingName;
    }

    return context.getString(R.string.organization_places);
  }

  @Override
  public Drawable getIcon() {
    return ContextCompat.getDrawable(context, R.drawable.map_layer_icon_buildings);
  }
}
