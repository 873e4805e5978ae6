// Stand-in for epoxy-paging's PagedListEpoxyController: an EpoxyController that builds one model per
// item of a PagedList, rebuilds when the list changes and asks it to load around bound positions.
package com.airbnb.epoxy.paging;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import androidx.paging.PagedList;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedListEpoxyController<T> extends EpoxyController {
    private PagedList<T> pagedList;

    private final PagedList.Callback callback = new PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) { requestModelBuild(); }

        @Override
        public void onInserted(int position, int count) { requestModelBuild(); }

        @Override
        public void onRemoved(int position, int count) { requestModelBuild(); }
    };

    public void submitList(PagedList<T> newList) {
        if (pagedList != null) pagedList.removeWeakCallback(callback);
        pagedList = newList;
        if (newList != null) newList.addWeakCallback(null, callback);
        requestModelBuild();
    }

    /** item is null for a placeholder that has not loaded yet. */
    protected abstract EpoxyModel<?> buildItemModel(int currentPosition, T item);

    @Override
    protected final void buildModels() {
        List<EpoxyModel<?>> models = new ArrayList<>();
        if (pagedList != null) {
            for (int i = 0; i < pagedList.size(); i++) models.add(buildItemModel(i, pagedList.get(i)));
        }
        addModels(models);
    }

    /** Adds the built models to the controller; override to change which are shown. */
    protected void addModels(List<EpoxyModel<?>> models) { add(models); }

    @Override
    protected void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> boundModel, int position, EpoxyModel<?> previouslyBoundModel) {
        if (pagedList != null && position < pagedList.size()) pagedList.loadAround(position);
    }
}
