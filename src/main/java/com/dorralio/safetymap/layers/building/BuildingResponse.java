package com.dorralio.safetymap.layers.building;

import java.util.List;

/**
 * Body of the organization places request.
 */
final class BuildingResponse {

    List<OrgPlace> places;
}
