// Stand-in for recyclerview-multiselect's SwappingHolder, on androidx's RecyclerView.ViewHolder.
package com.bignerdranch.android.multiselector;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwappingHolder extends RecyclerView.ViewHolder {
    private final MultiSelector multiSelector;

    public SwappingHolder(View itemView, MultiSelector multiSelector) {
        super(itemView);
        this.multiSelector = multiSelector;
    }

    /**
     * Only reads the selector, while the library's holder also swaps item backgrounds.
     */
    public boolean isSelectable() { return multiSelector.isSelectable(); }
}
