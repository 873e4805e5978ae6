/*
 * Supplies the marker-cluster icons for the map. For each cluster it counts the markers, looks up
 * a bitmap for that count in an LRU cache, and draws and caches a new one on a miss. The paints
 * are set up once in the constructor and reused for every drawing.
 */
package com.dorralio.safetymap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.LruCache;

import com.androidmapsextensions.ClusterOptions;
import com.androidmapsextensions.ClusterOptionsProvider;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.List;

/**
 * Draws a cluster of markers as a filled circle with the number of markers in it. Icons are cached
 * by count.
 */
public final class ZensaRixClusterOptions implements ClusterOptionsProvider {

    private static final int CIRCLE_DP = 40;
    private static final int TEXT_SP = 14;

    private final Resources resources;
    /**
     * Holds up to 64 distinct counts. Once more are cached, the least recently used icon is
     * evicted and redrawn when it is needed again.
     */
    private final LruCache<Integer, BitmapDescriptor> cache = new LruCache<>(64);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZensaRixClusterOptions(Resources resources) {
        this.resources = resources;
        circlePaint.setColor(Color.parseColor("#1F3A93"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the number follow the user's font-size setting, unlike the circle,
        // which uses plain density.
        textPaint.setTextSize(TEXT_SP * resources.getDisplayMetrics().scaledDensity);
    }

    @Override
    public ClusterOptions getClusterOptions(List<Marker> markers) {
        int count = markers.size();
        BitmapDescriptor icon = cache.get(count);
        // Two clusters of the same size share one BitmapDescriptor, so each count is drawn only
        // once while it stays cached.
        if (icon == null) {
            icon = BitmapDescriptorFactory.fromBitmap(drawCluster(count));
            cache.put(count, icon);
        }
        // An anchor of (0.5, 0.5) puts the circle's centre, not its bottom edge, on the cluster's
        // position.
        return new ClusterOptions().anchor(0.5f, 0.5f).icon(icon);
    }

    private Bitmap drawCluster(int count) {
        // 40dp in pixels. At density 3.0 the bitmap is 120×120 with a radius of 60.
        int size = (int) (CIRCLE_DP * resources.getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, circlePaint);
        // Centres the text vertically on the circle's middle.
        float textY = radius - (textPaint.descent() + textPaint.ascent()) / 2f;
        // The x coordinate is the radius because the text paint is centre-aligned, so the number
        // sits horizontally centred.
        canvas.drawText(String.valueOf(count), radius, textY, textPaint);
        return bitmap;
    }
}
