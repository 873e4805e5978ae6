package com.dorralio.livesafesdk.tip;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the user's tip list; the tips come in the "events" array.
 */
public final class TipListRsp {

    @SerializedName("events")
    private List<Tip> tips;

    /**
     * An absent array reads as an empty list.
     */
    public List<Tip> getTips() {
        return tips == null ? new ArrayList<Tip>() : tips;
    }
}
