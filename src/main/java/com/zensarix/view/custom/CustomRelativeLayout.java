/*
 * Resizable panel whose height follows a finger dragged on a handle button and then animates to
 * one of two fixed heights. setHandle makes this layout the handle's touch listener, and onTouch
 * turns each gesture into height changes through adjustPopoverViewHeight2. The gesture ends in
 * snapToHeight, which animates toward minHeight or maxHeight and afterwards tells the delegate
 * which end was reached. Height is read and written through the layout params, which must be
 * RelativeLayout.LayoutParams or the casts throw. minHeight and maxHeight start at zero, so both
 * must be set before any gesture or toggle.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.view.custom.anim.SlideUpAnim;

public class CustomRelativeLayout extends RelativeLayout implements View.OnTouchListener{
	
	protected int minHeight;
	protected int maxHeight;
	
	/**
	 * Time of the last ACTION_DOWN in milliseconds; ACTION_UP compares against it to spot a tap
	 * shorter than 500 ms.
	 */
	protected long xDownStart=0;
	public static final String TAG=CustomRelativeLayout.class.getSimpleName();


    public static final float SWIPE_MIN_DISTANCE = 1;
    public static final float SWIPE_THRESHOLD_VELOCITY = 1;
    private Button handle;
    /**
     * Reference Y for the current drag: the handle's height when the panel starts closed,
     * otherwise the finger's Y at ACTION_DOWN, both in the handle's coordinates.
     */
    float start;
    /**
     * Distance of the latest MOVE from start, positive when the finger is above it; its sign at
     * ACTION_UP picks the snap target.
     */
    int adjustBy;
	public CustomRelativeLayout(Context context) {
		super(context);
	}

	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	/**
	 * Must be called before any gesture, because onTouch reads the handle's height on ACTION_DOWN
	 * while the panel is closed.
	 */
	public void setHandle(Button handle){
		this.handle=handle;
		handle.setOnTouchListener(this);
	}
	
	  /**
	   * Subtracts adjustY from the current height, so a negative value grows the panel; example:
	   * height 300 and adjustY -50 give 350, cut to 320 if maxHeight is 320. Only the upper bound
	   * is applied here.
	   */
	  public void adjustPopoverViewHeight2(float adjustY){
		  RelativeLayout.LayoutParams layoutParams= (LayoutParams) getLayoutParams();
			layoutParams.height = (int) (layoutParams.height-adjustY);

			// never grow beyond the maximum height
			if(layoutParams.height>maxHeight)
				layoutParams.height =maxHeight;
			
			this.setLayoutParams(layoutParams);
	  }
	  public void snapToHeight(final int height){
		  // A target above the current height counts as opening; an equal or lower one counts as
		  // closing. Example: height 100 and target 400 end with maxHeightReached, while target
		  // 100 ends with minHeightReached.
		  final boolean isMax=height>((LayoutParams)getLayoutParams()).height;
		  SlideUpAnim anim=new SlideUpAnim(this, height, isMax);
		    AnimationSet as = new AnimationSet(true);

		    as.addAnimation(anim); as.setDuration(500);
		    if (!isMax){
		    	as.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) { }
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// The Handler binds to the thread running onAnimationEnd, so the delegate
						// is called on a later pass of that thread's queue rather than inside the
						// animation callback, and delegate is checked for null at that moment.
						Handler handler=new Handler();
						handler.post(new Runnable() {
						     public void run() {
						    	 if (delegate!=null)
						    	 delegate.minHeightReached();
						     }
						});
					}
				});
		    }
		    else{
		    	as.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) { }
					
					@Override
					public void onAnimationEnd(Animation animation) {
						Handler handler=new Handler();
						handler.post(new Runnable() {
						     public void run() {
						    	 if (delegate!=null)
						    		 delegate.maxHeightReached();
						     }
						});
					}
				});
		    }
		    
		    this.startAnimation(as);
	  }
	  /**
	   * Applies the height at once, with no animation, cap or delegate callback.
	   */
	  public void setHeight(int height){
		  RelativeLayout.LayoutParams layoutParams= (LayoutParams) getLayoutParams();
		  layoutParams.height =height;
			this.setLayoutParams(layoutParams);
	  }
	  
	  public void adjustAfterDrag2(){
		  RelativeLayout.LayoutParams layoutParams= (LayoutParams) getLayoutParams();
		  
			// Integer thresholds on maxHeight: with 800, heights below 200 and from 200 to 400
			// both close, and only heights above 400 open.
			if (layoutParams.height < (maxHeight/4))
				snapToHeight(minHeight);
			else if (layoutParams.height > (maxHeight/2)){
				 snapToHeight(maxHeight);
			}
			else
			{
				snapToHeight(minHeight);
			}
			
	  }
	  public void toggle() {
		InstrumentInjector.log_d(TAG,"TOGGLE");
		RelativeLayout.LayoutParams layoutParams= (LayoutParams) getLayoutParams();
		// A 5-pixel tolerance counts a nearly closed panel as closed: with minHeight 100, a height
		// of 104 opens fully and 105 closes.
		if (layoutParams.height>=minHeight+5)
			snapToHeight(minHeight);
		else
			snapToHeight(maxHeight);
		
	}
	public boolean isOpen(){
		RelativeLayout.LayoutParams layoutParams= (LayoutParams) getLayoutParams();
		// Exact comparison, unlike toggle, so any height off minHeight by even one pixel reports
		// open.
		return layoutParams.height!=minHeight;
	}
	public int getMinHeight() {
		return minHeight;
	}
	public void setMinHeight(int minHeight) {
		this.minHeight = minHeight;
	}
	public int getMaxHeight() {
		return maxHeight;
	}
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

		/**
		 * Optional; null skips the end-of-animation callbacks.
		 */
		private RelativeLayoutSizeListener delegate;
		
		public RelativeLayoutSizeListener getDelegate() {
			return delegate;
		}
		public void setDelegate(RelativeLayoutSizeListener delegate) {
			this.delegate = delegate;
		}
		public static interface RelativeLayoutSizeListener{
			public void maxHeightReached();
			public void minHeightReached();
		}
		
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returns true in every case so the handle delivers the whole gesture to this
			// listener.
			InstrumentInjector.log_d(TAG,"ON TOUCH");
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				xDownStart = System.currentTimeMillis();
				
				if (!isOpen())
					start = handle.getHeight();
				else
					start = event.getY();
				adjustBy = 0;
				break;
			case MotionEvent.ACTION_MOVE:
					// Measured from start, not from the previous event, so each MOVE adds the
					// whole distance since start to the height as it stands.
					adjustBy =(int)(start- event.getY()); 
					adjustPopoverViewHeight2(-adjustBy);
				break;
			case MotionEvent.ACTION_UP:
				{
					
					
					// a quick, short tap opens fully
					if ((System.currentTimeMillis() - xDownStart) < 500 && Math.abs(start-event.getY())< PopoverView.convertDpToPixel(20,getContext()))
					{
						
						// The tap distance is measured from start, which for a closed panel is the
						// handle's height rather than the touch point.
						snapToHeight(maxHeight);
						xDownStart = 0;
						return true;
					}
					
					// Without a tap, the sign of adjustBy from the last MOVE decides: a finger
					// that ended below start closes, and one above it, or a gesture with no MOVE,
					// opens. Example: start 40 and last Y 90 give -50, so it closes.
					if (adjustBy<0){
						InstrumentInjector.log_d(TAG,"ACTION UP SNAP TO MIN");
						snapToHeight(minHeight);
					}
					else{
						InstrumentInjector.log_d(TAG,"ACTION UP SNAP TO MAX");
						snapToHeight(maxHeight);
					}
					adjustBy=0;
				}
			
			}

			return true;
		}
}
