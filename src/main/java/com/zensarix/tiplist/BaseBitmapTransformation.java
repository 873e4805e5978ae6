/*
 * Gives Glide bitmap transformations a helper that reuses a pooled bitmap of the wanted size and
 * config, or creates a new one when the pool has none.
 */
package com.zensarix.tiplist;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public abstract class BaseBitmapTransformation extends BitmapTransformation
{
  protected Bitmap getBitmapFromPool(BitmapPool pool,
    Bitmap source,
    int width,
    int height)
  {
    final Bitmap bitmap;
    // A source with no reported config (getConfig returns null) falls back to ARGB_8888.
    Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
    bitmap = pool.get(width, height, config);
    return bitmap == null ? Bitmap.createBitmap(width, height, config) : bitmap;
  }
}
