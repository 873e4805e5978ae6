/*
 * Stores an organization's map layers and their places, and shows stored places as a map layer.
 * storeLayers empties both tables and parses the data-layer file with ZipLayerDeSerializer, which
 * builds a VehicleLayer for bus entries. It stores the layers, then walks the left-menu file,
 * unless the only layer is a bus layer. Menu entries whose displayname equals a layer's itemkey
 * have their value parsed into places, which are stored under that name. onShow later reads places
 * by itemKey and turns them into Place pins.
 */
package com.zensarix.map.layer;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.utils.FileUtils;
import com.zensarix.model.webservice.aws.OrganizationBrandingModel;
import com.dorralio.safetymap.SafetyMapFragment;
import com.dorralio.safetymap.layers.PlaceMapLayer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class ZipLayer extends PlaceMapLayer {


    /**
     * This layertypeid makes the deserializer build a VehicleLayer, and makes onlyBusLayer skip
     * the menu scan.
     */
    static final int BUS_TYPE_ID = 100;
    /**
     * Lower bound in milliseconds for getRefreshInterval.
     */
    private static final int DEFAULT_TIME_INTERVAL = 5_000;

    /**
     * ZipLayer.onShow loads nothing while this is true. Being transient, Gson neither reads nor
     * writes it.
     */
    protected transient boolean isHidden;

    @SerializedName("displayname")
    private String displayName;

    @SerializedName("icon")
    private String icon;

    @SerializedName("itemkey")
    private String itemKey;

    @SerializedName("layertypeid")
    private int layerType;

    /**
     * Set only by VehicleLayer; a plain ZipLayer keeps 0, which getRefreshInterval turns into
     * 5000.
     */
    @SerializedName("refreshinterval")
    protected int refreshInterval;

    public ZipLayer(String displayName, String icon, String itemKey, int layerType) {
        this.displayName = displayName;
        this.icon = icon;
        this.itemKey = itemKey;
        this.layerType = layerType;

    }


    public static void storeLayers(Context context, long organizationId) throws JSONException {
        // Clearing first makes each call replace what is stored rather than add to it. If a later
        // step throws, the tables are left empty.
        ZipLayer.clearStoredLayers(context);


        String data = FileUtils.getJSONStringfromFile(context,
                new File(OrganizationBrandingModel.getDataLayerJSON(organizationId)));
        ArrayList<ZipLayer> zipDataLayerObjects;

        // The anonymous subclass keeps the generic List<ZipLayer> type for Gson at runtime.
        Type layerListType = new TypeToken<List<ZipLayer>>() {
        }.getType();


        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(ZipLayer.class, new ZipLayerDeSerializer());
        Gson gson = builder.create();


        // Gson returns null for empty input. An element is null wherever the deserializer returned
        // null.
        zipDataLayerObjects = gson.fromJson(data, layerListType);

        //only does stuff if there are layers
        if (zipDataLayerObjects != null && zipDataLayerObjects.size() > 0) {
            // Every parsed layer is stored, the bus layer included.
            OrgZipLayerTable.init(context).insertList(zipDataLayerObjects);


            // A lone bus layer has no places in the menu, so the scan is skipped. With two layers
            // where one is a bus layer, the scan still runs.
            if (!onlyBusLayer(zipDataLayerObjects)) {

                //get the left menu json obj
                JSONArray jLeftMenuArray = getLeftMenu(context, organizationId);
                int foundLayers = 0;
                //only do stuff if you need to
                for (int i = 0; i < jLeftMenuArray.length() && zipDataLayerObjects.size() > foundLayers; i++) {
                    JSONObject j = jLeftMenuArray.getJSONObject(i);
                    if (pullOutPlacesFromLayer(context, j, zipDataLayerObjects)) {
                        foundLayers++;
                    }

                }

            }
        }

    }

    public static void clearStoredLayers(Context context) {
        OrgZipLayerTable.init(context).deleteAll();
        OrgZipPlaceTable.init(context).deleteAll();
    }

    private static boolean onlyBusLayer(ArrayList<ZipLayer> zipDataLayerObjects) {
        return zipDataLayerObjects.size() == 1 && zipDataLayerObjects.get(0).getLayerType() == BUS_TYPE_ID;
    }

    /**
     * Returns true only when this entry itself is a layer, after storing its places. A displaytype
     * 0 entry is treated as a group whose value array is walked recursively. Any other entry is
     * skipped.
     */
    private static boolean pullOutPlacesFromLayer(Context context, JSONObject j, ArrayList<ZipLayer> zipDataLayerObjects) throws JSONException {
        String displayname = j.getString(ZipParam.DISPLAY_NAME);
        if (isDisplayNameALayer(zipDataLayerObjects, displayname, j)) {

            Type placeList = new TypeToken<List<ZipPlace>>() {
            }.getType();

            ArrayList<ZipPlace> zipPlaceObjects;


            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(ZipPlace.class, new ZipPlaceDeSerializer());
            builder.registerTypeAdapter(ZipPlace.class, new ZipPlaceSerializer());
            Gson gson = builder.create();

            // The value array is read back as text and parsed again. Each element goes through
            // ZipPlaceDeSerializer and becomes a ZipPlace.
            zipPlaceObjects = gson.fromJson(j.getString("value"), placeList);


            // The places are keyed by the menu displayname, which equals the layer's itemKey. This
            // is why onShow can find them with get(itemKey).
            OrgZipPlaceTable.init(context).insertList(zipPlaceObjects, displayname);

            return true;
        }

        // getInt throws if displaytype is missing, and that ends the whole storeLayers call. The
        // try covers only the group's value, so a group whose value is not an array prints a trace
        // and is skipped.
        if (j.getInt( ZipParam.DISPLAY_TYPE) == 0) {
            try {
                JSONArray valueObj = j.getJSONArray("value");
                for (int i = 0; i < valueObj.length(); i++) {
                    pullOutPlacesFromLayer(context, valueObj.getJSONObject(i), zipDataLayerObjects);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public static boolean isDisplayNameALayer(ArrayList<ZipLayer> zipDataLayerObjects, String displayname, JSONObject j) throws JSONException {
        for (int p = 0; p < zipDataLayerObjects.size(); p++) {
            // Compares against itemKey, not the layer's display name. A matching entry whose value
            // is not a JSONArray does not count and falls through to the group check.
            if (displayname.equals(zipDataLayerObjects.get(p).getItemKey()) &&
                    j.get("value") instanceof JSONArray) {
                return true;
            }
        }
        return false;
    }

    private static JSONArray getLeftMenu(Context context, long organizationId) {
        String left_menu_jsonString = FileUtils.getJSONStringfromFile(context, new File(OrganizationBrandingModel.getLeftMenuJSON(organizationId)));
        JSONArray jArrLeftMenu;
        try {
            // Expects an array whose first object holds the menu under value. Any other shape
            // yields an empty array, so storeLayers's loop does nothing.
            jArrLeftMenu = new JSONArray(left_menu_jsonString).getJSONObject(0).getJSONArray("value");
        } catch (JSONException e1) {
            e1.printStackTrace();
            jArrLeftMenu = new JSONArray();
        }
        return jArrLeftMenu;
    }

    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public void onShow(SafetyMapFragment safetyMapFragment, LatLngBounds latLngBounds) {
        if (!isHidden) {

            // Stored places are read again on every show and converted with toPlace; only those the
            // layer does not hold yet get pins, as hiding the layer only hides its pins.
            Observable.from(OrgZipPlaceTable.init(ZensaRixApplication.getInstance()).get(itemKey))
                    .map(ZipPlace::toPlace)
                    .toList()
                    .subscribe(list -> safetyMapFragment.onMapLayerChange(this, addItems(list)),
                            Throwable::printStackTrace);
        }
    }


    @Override
    public void onMapRegionChange(SafetyMapFragment safetyMapFragment, LatLngBounds latLngBounds) {

    }

    @Override
    public void onHide() {

    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Drawable getIcon() {
        // icon holds the image folder path plus the file name, with no scheme, as the deserializer
        // builds it.
        return Drawable.createFromPath(icon);
    }

    public String getIconPath() {
        return icon;
    }

    public String getItemKey() {
        return itemKey;
    }

    public int getLayerType() {
        return layerType;
    }

    public int getRefreshInterval() {
        // For example, 30000 stays 30000, while 0 or 2000 becomes 5000.
        return Math.max(refreshInterval, DEFAULT_TIME_INTERVAL);

    }
}
