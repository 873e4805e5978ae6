/*
 * Wraps a raw, untyped List given at construction; element type is not enforced.
 */
package com.zensarix.model.otto;

import java.util.List;

public class MapData {
	public static final String ACTION_BROADCAST = "com.zensarix.model.otto.action.mapdata";
	
	public List layerData;

	public MapData(List layerData) {
		super();
		this.layerData = layerData;
	}

}
