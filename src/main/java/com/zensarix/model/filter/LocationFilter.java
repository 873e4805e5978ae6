/*
 * A filter that holds a location and a search radius in meters. The radius is clamped between 1.5
 * and 50, and it can also be read back in miles.
 */
package com.zensarix.model.filter;

import android.location.Location;

import com.zensarix.model.constants.ModelConstants;

/**
 * Filter implementation used for location filters
 */
public class LocationFilter extends DataFilter
{
    private Location mLocation = null;
    /**
     * The radius stays 0, below the minimum, until setRadius is called.
     */
    private double mRadius = 0;

    // in meters
    private final double MIN_RADIUS = 1.5;

    // in meters
    private final double MAX_RADIUS = 50;

    public LocationFilter()
    {
        // Passes the filter id and the key used to look up its display name.
        super("filterLocation", "map_filter_location");
    }

    public Location getLocation()
    {
        return mLocation;
    }

    public void setLocation(Location location)
    {
        this.mLocation = location;
    }

    public double getRadius()
    {
        return mRadius;
    }

    public void setRadius(double radius)
    {
        // Values outside the range are clamped to the nearest limit: 0.5 becomes 1.5, 80 becomes
        // 50, and 10 stays 10.
        if (radius <= MIN_RADIUS)
        {
            radius = MIN_RADIUS;
        }

        if (radius >= MAX_RADIUS)
        {
            radius = MAX_RADIUS;
        }

        this.mRadius = radius;
    }

    public double getRadiusInMiles()
    {
        // Divides meters by the meters-per-mile constant.
        return (mRadius / ModelConstants.NUMBER_OF_METERS_IN_MILE);
    }
}
