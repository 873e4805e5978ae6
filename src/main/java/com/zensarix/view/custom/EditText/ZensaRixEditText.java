package com.zensarix.view.custom.EditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.zensarix.activities.R;
import com.zensarix.interfaces.ProfileFieldCallback;

/**
 * The app's text field: an edit text inside a text input layout with an error line and, in the
 * material layout, a verify button. The text is valid when it matches regex (any non-empty text
 * when there is no regex). Subclasses choose the layout (inflateView), bind the edit text
 * (initEditText) and may validate differently (addDefaultTextListener).
 *
 * XML attributes (zensarixEditText): zetError is the default error text, zetHint the hint,
 * zetInputType the input type and zetMaterialLayout picks the material layout.
 */
public class ZensaRixEditText extends LinearLayout {

    public EditText editText;
    public TextInputLayout inputLayout;
    protected View verifyButton;
    public String regex;

    protected String errorMessage;
    protected boolean isValid;
    protected int type;
    protected ProfileFieldCallback verifyCallback;
    private boolean isMaterial;

    public ZensaRixEditText(Context context) {
        super(context);
        init(context, null);
    }

    public ZensaRixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ZensaRixEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.zensarixEditText);
        errorMessage = a.getString(R.styleable.zensarixEditText_zetError);
        String hint = a.getString(R.styleable.zensarixEditText_zetHint);
        int inputType = a.getInt(R.styleable.zensarixEditText_zetInputType, -1);
        isMaterial = a.getBoolean(R.styleable.zensarixEditText_zetMaterialLayout, false);
        a.recycle();

        inflateView(context, attrs);
        initEditText();
        if (inputLayout == null) {
            inputLayout = findViewById(R.id.inputLayout);
        }
        if (inputLayout != null) {
            // Every field's layout has the id inputLayout: restored by id, the last field's hint
            // would go to all fields of a screen (its edit texts get ids of their own).
            inputLayout.setSaveEnabled(false);
        }
        if (hint != null) {
            setHint(hint);
        }
        if (inputType >= 0) {
            editText.setInputType(inputType);
        }
        if (verifyButton != null) {
            verifyButton.setOnClickListener(v -> {
                if (verifyCallback != null) verifyCallback.onVerify(type);
            });
        }
        addDefaultTextListener();
    }

    protected void inflateView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(
                isMaterial ? R.layout.ls_material_edit_text_view : R.layout.ls_edit_text_view, this, true);
    }

    protected void initEditText() {
        editText = findViewById(R.id.edit_text);
        if (isMaterial) {
            verifyButton = findViewById(R.id.btnMaterialVerify);
        }
    }

    /**
     * Each edit re-validates the text and clears the error.
     */
    protected void addDefaultTextListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkRegex(s.toString());
                hideErrorMessage();
            }
        });
    }

    /**
     * Valid when text matches regex; without a regex, when it is not blank.
     */
    public void checkRegex(String text) {
        if (TextUtils.isEmpty(regex)) {
            isValid = text != null && !text.trim().isEmpty();
        } else {
            isValid = text != null && text.matches(regex);
        }
    }

    protected void setInvalid() {
        isValid = false;
    }

    public boolean isValid() {
        return isValid;
    }

    /**
     * Shows the error unless the text is valid.
     */
    public boolean checkInput() {
        checkRegex(getText());
        if (!isValid) {
            setErrorMessage();
        }
        return isValid;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        if (inputLayout != null) {
            inputLayout.setHint(hint);
        } else {
            editText.setHint(hint);
        }
    }

    /**
     * The text that describes what the field expects; it is the default error text.
     */
    public void setDescription(String description) {
        errorMessage = description;
    }

    public void setErrorMessage() {
        setErrorMessage(null);
    }

    /**
     * Shows message on the error line, or the default error text when message is null.
     */
    public void setErrorMessage(String message) {
        if (inputLayout == null) return;
        inputLayout.setErrorEnabled(true);
        inputLayout.setError(message != null ? message : errorMessage);
    }

    public void hideErrorMessage() {
        if (inputLayout == null) return;
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVerifyCallback(ProfileFieldCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    public void enableVerifyButton() {
        if (verifyButton != null) {
            verifyButton.setVisibility(VISIBLE);
            verifyButton.setEnabled(true);
        }
    }

    public void hideVerifyButton() {
        if (verifyButton != null) {
            verifyButton.setVisibility(GONE);
        }
    }
}
