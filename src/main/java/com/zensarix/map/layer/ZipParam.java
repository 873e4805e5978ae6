/*
 * JSON key names shared by layer and place parsing. The upper group names entry fields; the
 * ORG_INFO keys name the address and coordinate fields inside a place's value array.
 */
package com.zensarix.map.layer;

public interface ZipParam {
     String DISPLAY_TYPE = "displaytype";
     String DISPLAY_NAME = "displayname";
     String ITEM_KEY = "itemkey";
     String LAYER_TYPE_ID = "layertypeid";
     String REFRESH_INTERVAL = "refreshinterval";
     String ICON = "icon";

     String ORG_INFO_LAT = "orginfolat";
     String ORG_INFO_LON = "orginfolon";
     String ORG_INFO_DESCRIPTION = "orginfodescription";
     String ORG_INFO_ADDRESS1 = "orginfoaddress1";
     String ORG_INFO_ADDRESS2 = "orginfoaddress2";
     String ORG_INFO_CITY = "orginfocity";
     String ORG_INFO_STATE = "orginfostate";

     String TYPE = "type";
}
