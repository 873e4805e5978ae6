// Stand-in for recyclerview-multiselect's MultiSelector (whether the list is in selection mode).
package com.bignerdranch.android.multiselector;

public class MultiSelector {
    private boolean selectable;

    public void setSelectable(boolean selectable) { this.selectable = selectable; }

    public boolean isSelectable() { return selectable; }
}
