/*
 * Shows MapLayer items as selectable rows, each with the layer's name and a white-tinted icon.
 * Selection is kept per layer name in a MapLayerStore built from the same Context. The store is
 * read when a row is bound and updated when it is tapped, after which the registered
 * LayerClickListener is told the new state. setData swaps the whole list and redraws every row.
 */
package com.dorralio.safetymap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralio.safetymap.layers.MapLayer;

import java.util.List;

public class LayersAdapter extends RecyclerView.Adapter<LayersAdapter.ViewHolder> {

    private Context context;
    private List<MapLayer> layers;
    private LayerClickListener layerClickListener;
    private MapLayerStore mapLayerStore;

    public LayersAdapter(Context context) {
        this.context = context;
        this.mapLayerStore = new MapLayerStore(context);
    }

    public void setData(List<MapLayer> layers) {
        // Keeps the caller's list object itself, so later edits to it appear only after another
        // setData or notify call.
        this.layers = layers;
        notifyDataSetChanged();
    }

    public void setLayerClickListener(LayerClickListener layerClickListener) {
        this.layerClickListener = layerClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MapLayer mapLayer = layers.get(position);
        holder.tvName.setText(mapLayer.getName());
        holder.ivIcon.setImageDrawable(mapLayer.getIcon());
        holder.ivIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));

        // Selection is looked up by layer name, so two layers with the same name share one
        // selected state.
        boolean isLayerSelected = mapLayerStore.isLayerSelected(mapLayer.getName());
        holder.itemView.setSelected(isLayerSelected);

        if (isLayerSelected) {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.sw_dark_gray));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing: the row is not toggled and the store
                // is left as is.
                if (layerClickListener != null) {
                    // The selected flag is flipped first and then read back, so the store and text
                    // color follow the new state. For example, a selected row becomes deselected,
                    // is removed from the store and turns dark gray.
                    v.setSelected(!v.isSelected());
                    if (v.isSelected()) {
                        mapLayerStore.layerSelected(mapLayer.getName());
                        holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.black));
                    } else {
                        mapLayerStore.layerDeselected(mapLayer.getName());
                        holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.sw_dark_gray));
                    }
                    layerClickListener.onLayerClicked(v.isSelected(), layers.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows before the first setData, so the list shows empty instead of failing on a
        // null list.
        return layers != null ? layers.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvLayerTitle);
            ivIcon = itemView.findViewById(R.id.ivIcon);
        }
    }

    public interface LayerClickListener {
        void onLayerClicked(boolean isLayerSelected, MapLayer mapLayer);
    }
}
