/*
 * Base for filters that hold an id and a display name. The display name is looked up through an
 * injected PrefAppInfo. The private constructor runs injection first, so prefAppInfo is set before
 * the protected constructor uses it.
 */
package com.zensarix.model.filter;

import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefAppInfo;

import javax.inject.Inject;

/**
 * Abstract class implementing the properties common to all filter objects.
 */
public abstract class DataFilter
{
    protected String mFilterId = null;
    protected String mFilterDisplayName = null;

    @Inject
    PrefAppInfo prefAppInfo;

    private DataFilter()
    {
        NetComponent.getInstance().inject(this);
    }

    protected DataFilter(String filterId, String filterDisplayNameId)
    {
        this();

        this.mFilterId = filterId;
        // The stored value is the looked-up text, not the key that was passed in.
        this.mFilterDisplayName = prefAppInfo.getString(filterDisplayNameId);
    }

    public String getFilterId()
    {
        return mFilterId;
    }

    public String getFilterDisplayName()
    {
        return mFilterDisplayName;
    }
}
