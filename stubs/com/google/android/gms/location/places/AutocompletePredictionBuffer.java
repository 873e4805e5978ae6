// Stand-in for the legacy Places AutocompletePredictionBuffer (predictions plus the query's status).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

public class AutocompletePredictionBuffer extends AbstractDataBuffer<AutocompletePrediction> implements Result {
    private final Status status;

    /** An empty buffer carrying the given status. */
    AutocompletePredictionBuffer(Status status) {
        super(null);
        this.status = status;
    }

    @Override
    public AutocompletePrediction get(int position) { throw new IndexOutOfBoundsException("position " + position); }

    @Override
    public Status getStatus() { return status; }
}
