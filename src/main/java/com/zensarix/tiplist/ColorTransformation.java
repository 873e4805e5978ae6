/*
 * Tints a bitmap for Glide by redrawing it onto a same-sized pooled bitmap through a Porter-Duff
 * color filter built from the color and mode given at construction. transform passes straight to
 * tint, which draws the whole source at the origin. equals, hashCode and updateDiskCacheKey all
 * derive from the same two values plus a fixed ID string. Glide's memory and disk caches therefore
 * treat two instances with equal color and mode as the same transformation.
 */
package com.zensarix.tiplist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class ColorTransformation extends BaseBitmapTransformation
{

  private static final String ID = "com.my.app.images.glide.transformations.ColorTransformation";

  /**
   * UTF-8 bytes of ID, filled once in the static block and written first into every disk cache
   * key.
   */
  private static final byte[] ID_BYTES;

  private final int mColor;
  private final PorterDuff.Mode mMode;

  public ColorTransformation(int color, PorterDuff.Mode mode)
  {
    mColor = color;
    mMode = mode;
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
  {
    return tint(pool, toTransform);
  }

  /**
   * The target takes the source's own size, so the outWidth and outHeight handed to transform have
   * no effect on the result.
   */
  private Bitmap tint(BitmapPool pool, Bitmap source)
  {
    //return if source bitmap is null
    if (source == null)
    {
      return null;
    }
    //Create target bitmap with same properties as source bitmap

    int width = source.getWidth();
    int height = source.getHeight();

    Bitmap target = getBitmapFromPool(pool, source, width, height);

    //create target canvas to copy pixel map
    Canvas targetCanvas = new Canvas(target);

    //prepare to copy pixel map
    Paint paint = new Paint();

    //smooth paint
    paint.setAntiAlias(true);

    //tint image
    paint.setColorFilter(new PorterDuffColorFilter(mColor, mMode));

    //copy pixelmap to target canvas
    targetCanvas.drawBitmap(source, 0.0f, 0.0f, paint);

    //return target bitmap
    return target;
  }

  @Override
  public int hashCode()
  {
    int result = 17;
    result = 31 * result + ID.hashCode();
    // Boxing lets the int color use Integer.hashCode, which is the int value itself.
    result = 31 * result + ((Integer) mColor).hashCode();
    result = 31 * result + mMode.hashCode();
    return result;
  }

  @Override
  public boolean equals(final Object o)
  {
    if (o == this)
    {
      return true;
    }
    if (!(o instanceof ColorTransformation))
    {
      return false;
    }
    final ColorTransformation that = (ColorTransformation) o;
    return !(mColor != that.mColor || !mMode.equals(that.mMode));
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest)
  {
    messageDigest.update(ID_BYTES);
    // ByteBuffer writes big-endian, so Color.BLACK (0xFF000000) goes in as FF 00 00 00. The mode
    // goes in as its enum ordinal, also as four bytes.
    messageDigest.update(ByteBuffer.allocate(4).putInt(mColor).array());
    messageDigest.update(ByteBuffer.allocate(4).putInt(mMode.ordinal()).array());
  }

  /**
   * UTF-8 is a charset every Java platform must support, so the fallback to the default charset is
   * not expected to run.
   */
  static
  {
    byte[] data;

    try
    {
      data = ID.getBytes("UTF-8");
    } catch (final UnsupportedEncodingException e)
    {
      data = ID.getBytes();
      e.printStackTrace();
    }

    ID_BYTES = data;
  }
}
