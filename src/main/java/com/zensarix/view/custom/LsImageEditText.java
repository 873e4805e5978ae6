/*
 * Wraps an inner custom edit text with a tinted left icon and a placeholder view, turning focus
 * changes and edits into a visible error state. Styled attributes supply the icon, hint, error
 * description and the choice between two layouts. The child views are looked up and wired in
 * onFinishInflate, so the other methods rely on that having run. Gaining focus tints the icon and
 * reports the field type, losing focus validates, and any edit clears the error; the stored text
 * and ISO code act as baselines for detecting changes.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.interfaces.EditProfileFocusChangeCallback;
import com.zensarix.interfaces.ProfileFieldCallback;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.zensarix.view.custom.EditText.ZensaRixEditTextPhone;
import com.dorralio.R;

public class LsImageEditText extends LinearLayout {

    protected String text = "";
    private String isoCode;
    /**
     * Set through setOnUpdateFieldListenerAndType; passed to the focus callback, and a value of 3
     * turns on the ISO code comparison.
     */
    private int type;
    private int leftIconId;
    private String hint;
    private String errorMessage;
    private final boolean isMaterialLayout;
    protected ImageView leftIcon;
    protected View placeholder;
    public ZensaRixEditText zensaRixEditText;
    private ProfileFieldCallback profileFieldCallback;
    private EditProfileFocusChangeCallback callback;

    public LsImageEditText(Context context) {
        this(context, null);
    }

    public LsImageEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LsImageEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Missing attributes fall back to null strings, a zero icon resource and the non-material
        // layout; the array is recycled before the layout is inflated.
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.zensarix.activities.R.styleable.zensarixEditText, defStyle, 0);
        errorMessage = a.getString(com.zensarix.activities.R.styleable.zensarixEditText_zetError);
        leftIconId = a.getResourceId(com.zensarix.activities.R.styleable.zensarixEditText_zetLeftIcon, 0);
        hint = a.getString(com.zensarix.activities.R.styleable.zensarixEditText_zetHint);
        isMaterialLayout = a.getBoolean(com.zensarix.activities.R.styleable.zensarixEditText_zetMaterialLayout, false);
        a.recycle();

        inflate(context, getLayoutId(), this);
    }

    protected int getLayoutId() {
        if (isMaterialLayout) {
            return com.zensarix.activities.R.layout.ls_material_image_edit_text;
        } else {
            return com.zensarix.activities.R.layout.ls_image_edit_text;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftIcon = findViewById(com.zensarix.activities.R.id.left_icon);
        placeholder = findViewById(com.zensarix.activities.R.id.placeholder);
        zensaRixEditText = findViewById(com.zensarix.activities.R.id.ls_edit_text);
        InstrumentInjector.Resources_setImageResource(leftIcon, leftIconId);
        leftIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color_grey));
        // Copies the edit text's bottom padding so the icon lines up with the text line rather
        // than the full view height.
        leftIcon.setPadding(0, 0, 0, zensaRixEditText.editText.getPaddingBottom());

        zensaRixEditText.setHint(hint);
        zensaRixEditText.editText.setOnFocusChangeListener(onFocusChangeListener);
        zensaRixEditText.editText.addTextChangedListener(textWatcher);
        // The watcher is already attached, so writing the stored text here also runs hideError.
        zensaRixEditText.editText.setText(text);
        zensaRixEditText.setDescription(errorMessage);
    }

    /**
     * Only afterTextChanged does work, so every edit, including programmatic setText calls, clears
     * the error state.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            hideError();
        }
    };

    /**
     * Losing focus validates, which resets the icon to grey and may show the error.
     */
    private OnFocusChangeListener onFocusChangeListener = (v, hasFocus) -> {
        if (hasFocus) {
            leftIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_accent));
            if (callback != null) {
                callback.onHasFocus(type);
            }
        } else {
            checkValidAndSetError();
        }
    };

    /**
     * Stores the new baseline before writing it into the field, so later checks compare against
     * it; the write also clears any error through the watcher.
     */
    public void setText(String string, boolean needsValidation) {
        text = string;
        if (zensaRixEditText.editText != null) {
            zensaRixEditText.editText.setText(text);
        }
        if (needsValidation) {
            zensaRixEditText.enableVerifyButton();
        }
    }

    /**
     * The placeholder becomes INVISIBLE rather than GONE so it keeps its space, with its bottom
     * padding matched to the edit text.
     */
    public void setError(String errorMessage) {
        zensaRixEditText.setErrorMessage(errorMessage);
        leftIcon.setColorFilter(ContextCompat.getColor(getContext(), com.zensarix.activities.R.color.red));
        placeholder.setVisibility(View.INVISIBLE);
        ViewCompat.setPaddingRelative(placeholder, 0 , 0, 0, zensaRixEditText.editText.getPaddingBottom());
    }

    /**
     * Same error styling, with null passed as the message.
     */
    public void setError() {
        setError(null);
    }

    /**
     * Undoes setError: the icon returns to accent if the field still has focus, otherwise grey,
     * and the placeholder leaves the layout.
     */
    private void hideError() {
        zensaRixEditText.hideErrorMessage();
        leftIcon.setColorFilter(ContextCompat.getColor(getContext(), zensaRixEditText.editText.hasFocus() ? R.color.color_accent : R.color.text_color_grey));
        placeholder.setVisibility(View.GONE);
    }

    public boolean isErrorEnabled() {
        return zensaRixEditText.inputLayout.isErrorEnabled();
    }

    public void setOnUpdateFieldListenerAndType(ProfileFieldCallback fieldCallback, int type) {
        this.type = type;
        this.profileFieldCallback = fieldCallback;
        zensaRixEditText.setType(type);
        zensaRixEditText.setVerifyCallback(fieldCallback);
    }

    /**
     * Returns false and shows the error when the field is invalid and either the current or the
     * stored text is non-empty; otherwise returns whether the value differs from the baseline.
     * Example: with baseline "abc", valid input "abcd" gives true, and invalid input "ab" gives
     * false plus the error; invalid empty input with an empty baseline falls through and gives
     * false.
     */
    public boolean checkValidAndSetError() {
        leftIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color_grey));
        if (!zensaRixEditText.isValid()) {
            if (!zensaRixEditText.getText().isEmpty()) {
                setError();
                // Keeps only the left compound drawable and clears the other three while the error
                // shows.
                zensaRixEditText.editText.setCompoundDrawablesWithIntrinsicBounds(zensaRixEditText.editText.getCompoundDrawables()[0], null, null, null);
                return false;
            }
            if (text != null && !text.isEmpty()) {
                setError();
                zensaRixEditText.editText.setCompoundDrawablesWithIntrinsicBounds(zensaRixEditText.editText.getCompoundDrawables()[0], null, null, null);
                return false;
            }
        }
        boolean textIsNotEqual = !text.equals(zensaRixEditText.getText());
        // type 3 is the phone field, which also tracks a country iso code
        if (type == 3) {
            // With type 3 the inner field must be the phone subclass or this cast throws; a null
            // stored ISO code skips the code comparison, so only the text decides.
            ZensaRixEditTextPhone editText = (ZensaRixEditTextPhone) zensaRixEditText;
            return textIsNotEqual || (isoCode != null && !editText.isoCode.equals(isoCode));
        }
        return textIsNotEqual;
    }

    /**
     * Baseline compared with the phone field's own ISO code in checkValidAndSetError.
     */
    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public void setFocusChangeCallback(EditProfileFocusChangeCallback focusChangeCallback) {
        this.callback = focusChangeCallback;
    }

    public String getFullPhoneNumber() {
        // Returns null for empty input. Otherwise the international code and the number are joined
        // with no separator. This needs the inner field to be a ZensaRixEditTextPhone.
        return TextUtils.isEmpty(zensaRixEditText.getText()) ? null : ((ZensaRixEditTextPhone) zensaRixEditText).getInternationalCode() + zensaRixEditText.getText();
    }
}
