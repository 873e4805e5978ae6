/*
 * A list of enabled feature-toggle ids; both checks return true only when their id is in the list.
 */
package com.zensarix.app;

import java.util.ArrayList;
import java.util.List;

public class FeatureList extends ArrayList<String> {
    public static final String COMBINED_RESOURCES_FLAG = "this_is_the_flag_for_combined_resources";

    public FeatureList(List<String> features) {
        super(features);
    }

    public FeatureList() {
    }

    /**
     * Compares against one fixed toggle id string.
     */
    public boolean isSafeDriveOn() {
        return contains("c39e9d1e-9958-11e7-852a-06783ada4181");
    }

    public boolean isCombinedResourcesOn() {
        return contains(COMBINED_RESOURCES_FLAG);
    }
}
