/*
 * A SeekBar that measures and sizes itself with width and height swapped. It draws a circle at
 * each of three evenly spaced points, worked out from its height and the thumb's height, and sets
 * progress from how far down a touch lands. setThumb keeps the thumb that onDraw, getThumbY and
 * getThumbX read. initPaints must run before the first draw, because onDraw sets the text size on
 * textPaint. equalPoints is rebuilt on every draw, so getPointY only has values after one.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.zensarix.activities.R;

public class ActivityIndicator extends SeekBar {
	int lastProgress = 0;
	Drawable mThumb;
	Paint linePaint;
	Paint bkPaint;
	Paint textPaint;
	int[] incrementYs;

	public ActivityIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}

	public ActivityIndicator(Context context){
		super(context);
	}

	public ActivityIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void initPaints(){
		bkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bkPaint.setColor(Color.parseColor("#555555"));
		
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.parseColor("#333333"));
		
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.parseColor("#ffffff"));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public synchronized void setMax(int max) {
		super.setMax(max);
		// Sized one past max so that positions 0 through max are all valid indexes for
		// getYForPosition.
		incrementYs = new int[max + 1];
	}
	
	// the bar is drawn vertically, so width and height are swapped
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}
	
	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		// SeekBar measures against the swapped specs, and the results are swapped back, so the
		// final width follows the width spec but is computed as SeekBar's height.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}
	
	@Override
	public void setThumb(Drawable thumb) {
		super.setThumb(thumb);
		// Kept so onDraw and the thumb getters can read the thumb's size and bounds; without a
		// thumb those calls throw NullPointerException.
		mThumb = thumb;
	}

	public int getThumbY(){
		return mThumb.getBounds().top;
	}
	
	public int getYForPosition(int position){
		return incrementYs[position];
	}
	
	private int[] equalPoints;
	
	@Override
	protected void onDraw(Canvas c) {		
		equalPoints = new int[3];
		
		// The first point sits half a thumb height in, and diff is the travel left once the
		// thumb's full height is taken off.
		int firstInterval = mThumb.getIntrinsicHeight() / 2;
		int diff = (getHeight() - mThumb.getIntrinsicHeight());
		// A max of 0 makes the step division throw ArithmeticException.
		for (int i = 0; i < equalPoints.length; i++) {
			// The step is integer division before multiplying, e.g. height 200, thumb 40, max 3:
			// diff 160, step 53, points 20, 73 and 126.
			equalPoints[i] = firstInterval + (diff / (getMax())) * i;
		}
		
		// the width of the rounded rects
		int lineWidth = mThumb.getBounds().width() / 6;
		
		// get the size of the tick label
		int tickLabelWidth = getResources().getDimensionPixelSize(R.dimen.tf_label_width);
		int tickLabelFontSize = getResources().getDimensionPixelSize(R.dimen.tf_text_size);
		int tickLabelPaddingBottom = getResources().getDimensionPixelSize(R.dimen.tf_padding_bottom);
		
		// set the text size to this font size for the tick labels
		textPaint.setTextSize(tickLabelFontSize);
		for (int i = 0; i <= equalPoints.length - 1; i++) {			
			// Each circle has radius lineWidth, a sixth of the thumb width, and is centred at y 0,
			// shifted left by half of lineWidth from its point.
			c.drawCircle(equalPoints[i] - (lineWidth/2), 0, lineWidth, linePaint);
			
			// Only the point whose index equals the current progress gets a label path.
			if (i == getProgress()) {
				// build the path for the tick label
				Path p = new Path();
				p.moveTo(0, equalPoints[i] + mThumb.getIntrinsicHeight() / 2 - tickLabelPaddingBottom);
				p.lineTo(tickLabelWidth, equalPoints[i] + mThumb.getIntrinsicHeight() / 2 - tickLabelPaddingBottom);
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}
			
	}
	
	public int getPointY(int position){
		return equalPoints[position];
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	     // Disabled bars return false, so the touch is not consumed here.
	     if(!isEnabled()) return false;

	     switch(event.getAction()) {
	     case MotionEvent.ACTION_DOWN:
	          // Claiming the down event is what lets the following move and up events reach this
	          // view.
	          return true;
	     case MotionEvent.ACTION_MOVE:
	     case MotionEvent.ACTION_UP:
	          // Progress works out to (int)(max * y / height); e.g. max 3, height 300, y 150 gives
	          // backInts 2 and progress 1.
	          int backInts = getMax() - (int) (getMax() * event.getY() / getHeight()) ;
	          setProgress(getMax() - backInts);
	          
	          // Re-sends the current size, which onSizeChanged passes to SeekBar with width and
	          // height swapped.
	          onSizeChanged(getWidth(), getHeight(), 0, 0);
	          break;
	     }
	     return true;
	}

	public int getThumbX() {
		return mThumb.getBounds().centerX();
	}


}
