package com.zensarix.model.filter;

import java.util.Map;

/**
 * The delegate that is notified of filter updates
 */
public interface DataFilterDelegate
{
    /**
     * Called when the selection state of the given filter group changes
     */
    void filterSelectionStateChanged(Map filterGroup);
}
