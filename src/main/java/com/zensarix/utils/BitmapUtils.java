package com.zensarix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Turns views and drawables into bitmaps (map markers, compound drawables).
 */
public class BitmapUtils {

  /**
   * Measures and lays out the view at its natural size, then draws it into a drawable.
   */
  public static Drawable convertViewToDrawable(Context context, View view) {
    int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(spec, spec);
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getMeasuredWidth(), 1),
        Math.max(view.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.translate(-view.getScrollX(), -view.getScrollY());
    view.draw(canvas);
    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
    return drawable;
  }

  /**
   * The drawable drawn at its intrinsic size (1x1 when it has none).
   */
  public static Bitmap from(Drawable drawable) {
    if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
      return ((BitmapDrawable) drawable).getBitmap();
    }
    Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
        Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }

  /**
   * A mutable copy of the drawable with the text drawn at its centre using the paint.
   */
  public static Bitmap withText(Drawable drawable, Paint paint, String text) {
    Bitmap bitmap = from(drawable).copy(Bitmap.Config.ARGB_8888, true);
    Canvas canvas = new Canvas(bitmap);
    float x = canvas.getWidth() / 2f;
    // Centres the text vertically around the middle of the bitmap.
    float y = canvas.getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
    canvas.drawText(text, x, y, paint);
    return bitmap;
  }
}
