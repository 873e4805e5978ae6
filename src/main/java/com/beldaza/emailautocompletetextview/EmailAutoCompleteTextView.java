/*
 * Email entry field that suggests addresses from AccountUtil in a drop-down and shows a tappable
 * clear icon in the right compound-drawable slot only while it has focus and non-empty text. Every
 * constructor runs init, which reads two XML attributes, prepares the clear drawable, attaches the
 * adapter and registers the view as its own touch and focus listener through super. Focus changes,
 * text edits (through DefaultTextChangedListener) and touches all lead to setClearVisible or the
 * clear-click callback. Listeners passed to the public setters are kept in fields and called after
 * the built-in handling instead of replacing it.
 */
package com.beldaza.emailautocompletetextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.fullstory.instrumentation.InstrumentInjector;
import com.beldaza.emailautocompletetextview.util.AccountUtil;

import java.util.List;

public class EmailAutoCompleteTextView extends AutoCompleteTextView implements View.OnTouchListener, View.OnFocusChangeListener {

  private static final String TAG = EmailAutoCompleteTextView.class.getName();
  private static final int DEFAULT_CLEAR_BUTTON = R.drawable.close;

  private OnClearClicked mOnClearClickListener;
  /**
   * Clear icon: either the right drawable found in XML or the one loaded from mClearButtonResId.
   * setClearVisible puts it into or takes it out of the right slot, and onTouch uses its intrinsic
   * width as the hit zone.
   */
  private Drawable mTappableDrawable;
  /**
   * Caller-supplied listeners; the view itself stays registered with the platform and forwards
   * events to these after its own handling.
   */
  private OnTouchListener mOnTouchListener;
  private OnFocusChangeListener mOnFocusChangeListener;
  private int mClearButtonResId = DEFAULT_CLEAR_BUTTON;
  private boolean mClearButtonEnabled = true;
  private DefaultTextChangedListener mDefaultTextChangeListener;

  public EmailAutoCompleteTextView(Context context) {
    super(context);
    init(context, null, 0);
  }

  public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  /**
   * Stores the listener rather than registering it, so the self-registration made in init stays in
   * place; onTouch calls it only for touches outside the clear icon.
   */
  @Override
  public void setOnTouchListener(OnTouchListener listener) {
    mOnTouchListener = listener;
  }

  @Override
  public void setOnFocusChangeListener(OnFocusChangeListener listener) {
    mOnFocusChangeListener = listener;
  }

  public void setOnClearClickListener(OnClearClicked listener) {
    mOnClearClickListener = listener;
  }

  /**
   * Only the right slot changes; the left, top and bottom drawables are passed back as they were.
   * When the clear button is disabled the call does nothing.
   */
  public void setClearVisible(boolean visible) {
    if (mClearButtonEnabled) {
      Drawable tappableDrawable = visible ? mTappableDrawable : null;
      Drawable[] drawables = getCompoundDrawables();
      if (drawables != null) {
        setCompoundDrawables(drawables[0], drawables[1], tappableDrawable, drawables[3]);
      } else {
        InstrumentInjector.log_w(TAG, "No clear button is available.");
      }
    }
  }

  public boolean isButtonVisible() {
    // True for any drawable in the right slot, not only the clear icon.
    Drawable[] drawables = getCompoundDrawables();
    return (drawables != null && drawables[2] != null);
  }

  public boolean isClearButtonEnabled() {
    return mClearButtonEnabled;
  }

  /**
   * Re-runs initClearButton, which installs DefaultClearButtonClickListener again, so a custom
   * clear listener must be set after this call or after setClearButtonResId.
   */
  public void setClearButtonEnabled(boolean enabled) {
    this.mClearButtonEnabled = enabled;
    initClearButton();
  }

  public void setClearButtonResId(int resId) {
    this.mClearButtonResId = resId;
    initClearButton();
  }

  /**
   * Chooses the drawable, sizes it and installs the default click action; does nothing when the
   * button is disabled.
   */
  private void initClearButton() {
    if (mClearButtonEnabled) {
      Drawable drawableRight;
      // Get compound drawables from XML so we can reuse the clear button that's already set.
      Drawable[] drawables = getCompoundDrawables();
      if (drawables != null && (drawableRight = drawables[2]) != null) {
        mTappableDrawable = drawableRight;
      } else {
        Drawable drawable = InstrumentInjector.Resources_getDrawable(getContext().getResources(),
            mClearButtonResId);
        mTappableDrawable = drawable;
      }

      if (mTappableDrawable != null) {
        // setCompoundDrawables expects bounds already set, so they are set to intrinsic size: a 48
        // by 48 icon gets bounds 0,0 to 48,48.
        mTappableDrawable.setBounds(0, 0, mTappableDrawable.getIntrinsicWidth(), mTappableDrawable.getIntrinsicHeight());
        // Replaces any clear listener set earlier with one that empties the text.
        setOnClearClickListener(new DefaultClearButtonClickListener(this));
      }
    }
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmailAutoCompleteTextView, defStyle, 0);

      // Both attributes fall back to the same defaults as the field initializers: enabled, and the
      // close drawable.
      mClearButtonEnabled = a.getBoolean(R.styleable.EmailAutoCompleteTextView_setClearButtonEnabled, true);
      mClearButtonResId = a.getResourceId(R.styleable.EmailAutoCompleteTextView_clearButtonDrawable, DEFAULT_CLEAR_BUTTON);

      // Always recycle TypedArray
      a.recycle();
    }

    // Must run before setClearVisible(false) below, because it captures an XML right drawable into
    // mTappableDrawable before that call empties the slot.
    initClearButton();

    List<String> contacts = AccountUtil.getAccountEmails(context);
    setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, contacts));
    setClearVisible(false);
    setSelectAllOnFocus(true);
    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    // Registered through super because the overrides above only store listeners; this keeps the
    // built-in handling and the caller's listeners separate.
    super.setOnFocusChangeListener(this);
    super.setOnTouchListener(this);

    mDefaultTextChangeListener = new DefaultTextChangedListener(this);
    addTextChangedListener(mDefaultTextChangeListener);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // The cast holds because init registers this object only on itself.
    EmailAutoCompleteTextView textView = (EmailAutoCompleteTextView) v;
    if (mClearButtonEnabled) {
      boolean hasText = !TextUtils.isEmpty(textView.getText().toString());
      // Example: gaining focus with text "a" shows the icon; losing focus or having empty text
      // hides it.
      if (hasFocus && hasText) {
        textView.setClearVisible(true);
      } else {
        textView.setClearVisible(false);
      }
    }
    if (mOnFocusChangeListener != null) {
      mOnFocusChangeListener.onFocusChange(v, hasFocus);
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The hit zone is everything right of width minus right padding minus icon width; with width
    // 600, padding 20 and a 48-wide icon, x must exceed 532.
    if (isButtonVisible() && mTappableDrawable != null
        && event.getX() > (getWidth() - getPaddingRight() - mTappableDrawable.getIntrinsicWidth())) {
      // The click fires only on ACTION_UP, but every event in the zone is consumed below, so DOWN
      // and MOVE there never reach the caller's listener or the view's own handling.
      if (event.getAction() == MotionEvent.ACTION_UP) {
        if (mClearButtonEnabled && mOnClearClickListener != null) {
          mOnClearClickListener.onClick();
        }
      }
      return true;
    }

    // Outside the zone, returns false when no listener is set, so the view's own onTouchEvent
    // still runs.
    return (mOnTouchListener != null && mOnTouchListener.onTouch(v, event));
  }

  /**
   * Applies the same show-or-hide rule as onFocusChange on every text edit; registered once in
   * init.
   */
  public static final class DefaultTextChangedListener implements TextWatcher {

    private final EmailAutoCompleteTextView editTextPlus;

    public DefaultTextChangedListener(EmailAutoCompleteTextView editTextPlus) {
      this.editTextPlus = editTextPlus;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (editTextPlus.isClearButtonEnabled()) {
        boolean hasText = !TextUtils.isEmpty(editTextPlus.getText().toString());
        if (editTextPlus.hasFocus() && hasText) {
          editTextPlus.setClearVisible(true);
        } else {
          editTextPlus.setClearVisible(false);
        }
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  }

  /**
   * Called when the clear button is tapped.
   */
  public interface OnClearClicked {
    void onClick();
  }

  public static final class DefaultClearButtonClickListener implements OnClearClicked {

    private final EmailAutoCompleteTextView editTextPlus;

    public DefaultClearButtonClickListener(EmailAutoCompleteTextView editTextPlus) {
      this.editTextPlus = editTextPlus;
    }

    @Override
    public void onClick() {
      // Setting empty text triggers DefaultTextChangedListener, which hides the icon again.
      editTextPlus.setText("");
    }
  }
}
