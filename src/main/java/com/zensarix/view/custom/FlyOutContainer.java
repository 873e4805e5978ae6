/*
 * Slide-out menu container: the first child is the menu and the second the content, which is
 * shifted right by an offset to reveal the menu. toggleMenu, closeMenu and finger releases start
 * menuAnimationScroller and post AnimationRunnable every 16 ms. Each run moves the content to the
 * scroller's current X through adjustContentPosition and reposts until the scroll ends, when
 * onMenuTransitionComplete settles the state to OPEN or CLOSED. onInterceptTouchEvent decides when
 * a horizontal drag is taken from the children, and onTouchEvent then follows the finger and hands
 * the release to an animation. Both children must exist when the view is attached.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.fullstory.instrumentation.InstrumentInjector;

public class FlyOutContainer extends LinearLayout implements View.OnTouchListener {
	 public static final String TAG=FlyOutContainer.class.getSimpleName();	 
 
	
    protected class SmoothInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float t) {
            // Ease-out curve: t 0 gives 0, t 0.5 gives 0.96875 and t 1 gives 1.
            return (float) Math.pow(t - 1, 5) + 1;
        }
    }

    /**
     * OPENING and CLOSING are transient, set while the scroller runs or the finger drags, and
     * toggleMenu ignores them.
     */
    public enum MenuState {
        CLOSED,        
        OPEN,
        CLOSING,        
        OPENING
    };
    
    protected boolean isDragging = false;
    /**
     * Sum of horizontal movement before a drag is taken over; leftward movement lowers it.
     */
    protected int dragTrigger = 0;
    /**
     * Set when ACTION_DOWN lands right of an open menu's edge, so a quick release closes the menu.
     */
    protected boolean possibleClose = false;
	protected long xDownStart=0;
	protected int totalDrag;
	/**
	 * Menu offset in pixels during a drag, kept between 0 and the menu width.
	 */
	protected int totalAdjustment;
    
    /**
     * Distance the content is currently shifted by; adjustContentPosition keeps it equal to the
     * scroller's X after each step.
     */
    protected int currentContentOffset = 0;
    
    protected int menuSize;
    
    protected MenuState menuCurrentState = MenuState.CLOSED;
    
    // Menu scroller used with auto-opening or closing the menu
    protected Scroller menuAnimationScroller = new Scroller(this.getContext(), new LinearInterpolator());
    
    protected Runnable menuLayoutRunnable = new Runnable() {
        
        @Override
        public void run() {
            // requesting a layout will re-enter the onLayout method
            content.requestLayout();
        }
    };
    protected Runnable menuAnimationRunnable = new AnimationRunnable();
    protected Handler menuAnimationHandler = new Handler();
    Handler mHandler = new Handler();
    /**
     * 16 ms between animation steps, about 60 per second.
     */
    private static final int menuAnimationPollingInterval = 16;
    private static final int menuAnimationDuration = 200;

	private float prevX;
	
	private boolean locked;
    
    public MenuState getMenuState() {
        return menuCurrentState;
    }
    
    public FlyOutContainer(Context context) {
        super(context);
     
    }
    
    public FlyOutContainer(Context context, AttributeSet attrs){
        super(context, attrs);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        menu = getChildAt(0);
        content = getChildAt(1);
        // Read once at attach; the menu's width must be a pixel value, since MATCH_PARENT or
        // WRAP_CONTENT would give a negative size.
        menuSize =((LayoutParams) menu.getLayoutParams()).width;
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	
    	if (changed)
    		InstrumentInjector.log_d(TAG, "onLayout Called changed is true top,bottom"+t+','+b);
    	else
    		InstrumentInjector.log_d(TAG, "onLayout Called changed is false top,bottom"+t+','+b);
        // super.onLayout is not called, so only these two children are placed: the menu from l to
        // menuSize and the content shifted by currentContentOffset, which keeps an open menu open
        // across relayouts.
        if(changed)
            calculateChildDimensions();
            
        menu.layout(l, t, menuSize, b);
        content.layout(l + currentContentOffset, t, r + currentContentOffset, b);
        content.setOnTouchListener(this);
    }
    
    public void toggleMenu(){
        switch(menuCurrentState){
        case CLOSED:
            setMenuState(MenuState.OPENING);
            menu.setVisibility(View.VISIBLE);
            // Example: with a 240-pixel menu the content scrolls from 0 to 240 over 200 ms.
            menuAnimationScroller.startScroll(0, 0, getMenuWidth(), 0, menuAnimationDuration);
            break;
        case OPEN:
            setMenuState(MenuState.CLOSING);
            menuAnimationScroller.startScroll(currentContentOffset, 0, -currentContentOffset, 0, menuAnimationDuration);
            break;
        // A menu already opening or closing is left alone and no animation is posted.
        default:
            return;
        }
        
        menuAnimationHandler.postDelayed(menuAnimationRunnable, menuAnimationPollingInterval);
        invalidate();
    }
    
    
    /**
     * Handle dragging events
     * @param ev
     */
    public boolean onTouchEvent(MotionEvent ev) {
    	// While locked, touches are swallowed unless a drag was already in progress.
    	if (isLocked() && !isDragging){
           return true;
        }
        
        switch (ev.getAction()) {
        case MotionEvent.ACTION_UP:
        {
        	// a quick tap beside the open menu closes it
        	if ((System.currentTimeMillis() - xDownStart) < 500 && possibleClose)
        	{
                setMenuState(MenuState.CLOSING);
                // Animates from the drag offset back to 0.
                menuAnimationScroller.startScroll(totalAdjustment, 0, -totalAdjustment, 0, menuAnimationDuration);
                menuAnimationHandler.postDelayed(menuAnimationRunnable, menuAnimationPollingInterval);
                invalidate();
                isDragging = false;
            	possibleClose=false;
            	xDownStart=0;
                return true;
        	}
        	// If the menu is already opening, continue to allow the menu to open
            if(isDragging){
              
                // The direction of the last MOVE decides: unless it was rightward or the menu is
                // at full width, the menu closes. Example with width 240 and offset 150: a last
                // rightward move scrolls +90 to 240, a leftward one scrolls -150 to 0.
                if(menuCurrentState != MenuState.OPENING && (totalAdjustment < getMenuWidth()))
                        menuAnimationScroller.startScroll(totalAdjustment, 0, -totalAdjustment, 0, menuAnimationDuration);
                else
                    menuAnimationScroller.startScroll(totalAdjustment, 0, getMenuWidth()-totalAdjustment, 0, menuAnimationDuration);

                menuAnimationHandler.postDelayed(menuAnimationRunnable, menuAnimationPollingInterval);
                invalidate();
                isDragging = false;
                return true;
            }
            break;
        }
        case MotionEvent.ACTION_DOWN:
        {
        	 // Claiming ACTION_DOWN keeps the rest of the gesture coming here.
        	 return true;
        }
        case MotionEvent.ACTION_MOVE:
        {
            
        	menu.setVisibility(View.VISIBLE);
            int dx = Math.round(ev.getX() - prevX);
           
            // While dragging, moves that would leave the range 0 to menu width are consumed but
            // ignored, and prevX is not updated, so dx keeps measuring from the last accepted
            // point.
            if(isDragging){
            	// follow the finger as long as the menu stays within its bounds
            	if (totalAdjustment+dx>=0 && totalAdjustment+dx<=getMenuWidth())
            	{
                    if (dx>0)
                        setMenuState(MenuState.OPENING);
                    else
                    	setMenuState(MenuState.CLOSING);
                    
                    // Alpha follows the fraction opened and is skipped at offset 0.
                    if (totalAdjustment!=0)
                    	adjustAlphas((float)totalAdjustment/(float)this.getMenuWidth());
                    
                    // Zero duration makes the scroller land on the new offset at its next
                    // computeScrollOffset, so the posted runnable moves the content there in one
                    // step.
                    menuAnimationScroller.startScroll(totalAdjustment, 0, dx, 0, 0);
                    totalAdjustment+=dx;
                    menuAnimationHandler.postDelayed(menuAnimationRunnable, menuAnimationPollingInterval);
                    prevX = ev.getX();
                    invalidate();
            	}	
                return true;
            }
            break;
        }
        }
        return super.onTouchEvent(ev);
    }
    
	private void setMenuState(MenuState menuState) {
		this.menuCurrentState=menuState;
	}
    // Decides when a drag on the container is taken over from the children
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked, only an open menu can still be dragged or tapped closed.
        if (isLocked() && menuCurrentState!=MenuState.OPEN){
            return false;
        }
        
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
        {
            prevX = ev.getX();
            possibleClose = false;

            // A touch right of the content's edge on an open menu is taken at once, with the drag
            // seeded from the scroller's current X.
            if (ev.getX() > menuAnimationScroller.getCurrX() && menuCurrentState==MenuState.OPEN){
            	xDownStart = System.currentTimeMillis();
                possibleClose = true;
                isDragging = true;
                 totalAdjustment = menuAnimationScroller.getCurrX();
                return true;
            }
            
            dragTrigger = 0;
            isDragging = false;

            // Touches on the content during an animation go to this container instead of the
            // children.
            if (ev.getX() > menuAnimationScroller.getCurrX() && 
                    (menuCurrentState==MenuState.OPENING || menuCurrentState ==MenuState.CLOSING)){
                return true;
            }
            
            break;
        }

        case MotionEvent.ACTION_MOVE:
        {
            menu.setVisibility(View.VISIBLE);
            int dx = Math.round(ev.getX() - prevX);

            dragTrigger +=dx;
            // Only a net rightward movement beyond the value PopoverView.convertDpToPixel returns
            // for 75 starts a drag.
            if(dragTrigger > PopoverView.convertDpToPixel(75,getContext()) && !isDragging){
                isDragging = true;
            }
            
            if(isDragging)
                return true;
            
            // Until a drag starts, the drag offset tracks the scroller so the drag begins from the
            // content's present position.
            totalAdjustment = menuAnimationScroller.getCurrX();
            prevX = ev.getX();
            break;
        }
            
        case MotionEvent.ACTION_UP:
        {
            // A release ending a drag is intercepted so onTouchEvent can finish it with an
            // animation.
            if (isDragging)
                return true;
        }
        }
        
        return super.onInterceptTouchEvent(ev);
    }

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (isLocked()){
	           return true;
	        }
		// Every event on the content is consumed, locked or not, so the content's own onTouchEvent
		// never runs for them.
		return true;
	}

    protected class AnimationRunnable implements Runnable {
        
        @Override
        public void run() {
            // If the scroller is still updating, run again after a short delay
        	FlyOutContainer.this.adjustContentPosition(menuAnimationScroller.computeScrollOffset());
        }
    }
    
    public void adjustAlphas(float progress)
    {
    	// Opacity is floored at 0.4: progress 0.25 gives 0.4, and 0.7 gives 0.7.
    	if (progress<.4)
    		menu.setAlpha(.4f);
    	else
    		menu.setAlpha(progress);
    }
    
    public void closeMenu() {
    	// Any state but CLOSED, including OPENING mid-drag, animates from the current offset back
    	// to 0.
    	if( menuCurrentState!=MenuState.CLOSED)
    	{
    		setMenuState(MenuState.CLOSING);
    			menuAnimationScroller.startScroll(currentContentOffset, 0, -currentContentOffset, 0, menuAnimationDuration);
    			menuAnimationHandler.postDelayed(menuAnimationRunnable, menuAnimationPollingInterval);
    			invalidate();
    		}
    }
    
    private int getMenuWidth(){
    	return menu.getLayoutParams().width;
    }
    
    private void calculateChildDimensions(){
        // Writes into the existing layout params without requesting a layout; the values apply on
        // the next measure.
        content.getLayoutParams().height = this.getHeight();
        content.getLayoutParams().width = this.getWidth();
        menu.getLayoutParams().width = menuSize;
        menu.getLayoutParams().height = this.getHeight();
        InstrumentInjector.log_d(TAG, String.format("width:%s and height:%s",
        		this.getWidth(),this.getHeight()));
    }
    
    private void adjustContentPosition(boolean isAnimationOngoing){
        int scrollerOffset = menuAnimationScroller.getCurrX();
        
        // Shifts by the difference so the content ends at the scroller's X: offset 100 and
        // scroller 130 move it 30 pixels right.
        content.offsetLeftAndRight(scrollerOffset - currentContentOffset);
        currentContentOffset = scrollerOffset;
        invalidate();
        
        if(isAnimationOngoing)
            menuAnimationHandler.postDelayed(menuAnimationRunnable, menuAnimationPollingInterval);
        else
            onMenuTransitionComplete();
    }
    
    private void onMenuTransitionComplete(){
        // During a drag the state keeps following the finger.
        if(isDragging)
            return;

        if(menuCurrentState == MenuState.OPENING || menuCurrentState == MenuState.CLOSING){
            // Only an exact 0 counts as closed; any other position ends OPEN with full opacity.
            if(menuAnimationScroller.getCurrX() == 0){
                setMenuState(MenuState.CLOSED);
            }
            else{
                setMenuState(MenuState.OPEN);
                adjustAlphas(1.0f);
            }
        }
    }

    public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

    private View content;
    private View menu;
    
    public static void disableTouchTheft(View v){
		// Replaces any existing touch listener on v. Every event asks the ancestors not to
		// intercept, so a container such as this one cannot take a drag that starts inside v.
		// ACTION_UP lifts the request for the next gesture, and returning false lets v handle the
		// events as usual.
		v.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 v.getParent().requestDisallowInterceptTouchEvent(true);	
				 switch (event.getAction()  & MotionEvent.ACTION_MASK) {
				 case MotionEvent.ACTION_UP:
        			// Allow ScrollView to intercept touch events.
        			v.getParent().requestDisallowInterceptTouchEvent(false);
        			break;
				 }
				return false;
			}
		});
	}
}
