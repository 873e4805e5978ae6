/*
 * Phone number input that shows an international dialling code beside the digits and validates the
 * combined number as it is typed. inflateView picks a material or classic layout from an
 * attribute, and initEditText binds the field and the phone regex. The text watcher checks the
 * code plus digits on each edit. setInternationalCode stores the code with a leading plus and
 * shows it either as a tappable text view (material) or as a left drawable (classic).
 * getPhoneNumber and updateView convert between the view and an InternationalPhone.
 */
package com.zensarix.view.custom.EditText;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.activities.sub.CountriesActivity;
import com.zensarix.model.objects.user.InternationalPhone;
import com.zensarix.utils.BitmapUtils;
import com.zensarix.view.custom.FontTextView;

/**
 * Custom view for specific phone number of EditText
 */

public class ZensaRixEditTextPhone extends
        ZensaRixEditText {

    /**
     * This view is only bound in the material layout. It stays null for the classic layout, which
     * is why setInternationalCode checks it.
     */
    private TextView tvInternationalCode;
    public String isoCode = "US";

    private static final int PHONE_MIN_LENGTH = 5;

    /**
     * Holds a leading plus once setInternationalCode has run. It is prefixed to the typed digits
     * both for validation and when building the phone value.
     */
    private String internationalCode;
    private boolean isMaterialLayout;
    public static final String DF_INT_CODE = "1";

    public ZensaRixEditTextPhone(Context context) {
        super(context);
    }

    public ZensaRixEditTextPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZensaRixEditTextPhone(Context context,
                                 AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void inflateView(Context context, AttributeSet attrs) {
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.zensarixEditText);
        // Reads zetMaterialLayout of the zensarixEditText styleable. When the attribute is absent
        // it falls back to the classic layout.
        isMaterialLayout = styledAttrs.getBoolean(R.styleable.zensarixEditText_zetMaterialLayout, false);
        styledAttrs.recycle();

        // The material layout shows the code as a text view that opens the country picker. The
        // classic layout draws the code as a left drawable instead.
        if (isMaterialLayout) {
            li.inflate(R.layout.ls_material_edit_text_view_phone, this, true);

            tvInternationalCode = findViewById(R.id.tv_country_code);
            // Opens the country list for a result with REQUEST_COUNTRY. The context must be an
            // Activity, or the cast throws.
            tvInternationalCode.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), CountriesActivity.class);
                ((Activity) getContext()).startActivityForResult(intent, CountriesActivity.REQUEST_COUNTRY);
            });
        } else
            li.inflate(R.layout.ls_edit_text_view_phone, this, true);
    }

    @Override
    protected void initEditText() {
        editText = findViewById(R.id.phoneField_textInput_phone);
        regex = getContext().getString(R.string.regex_phone);

        // The verify button exists only in the material layout, so in the classic layout
        // verifyButton is not assigned here.
        if (isMaterialLayout)
            verifyButton = findViewById(R.id.btnMaterialVerifyPhone);
    }


    @Override
    protected void addDefaultTextListener() {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Code and digits are validated together. With code +1 and input "5551",
                // fullNumber is "+15551", six characters, so it goes to checkRegex. Input "555"
                // gives five characters and is set invalid.
                String fullNumber = internationalCode + editText.getText().toString().trim();
                // Numbers of PHONE_MIN_LENGTH characters or fewer are invalid.
                if (regex == null || fullNumber.length() <= PHONE_MIN_LENGTH) {
                    setInvalid();
                } else {
                    checkRegex(fullNumber);
                }
                // Each edit clears any shown error and the verify button, then keeps only the left
                // compound drawable.
                hideErrorMessage();
                hideVerifyButton();
                editText.setCompoundDrawablesWithIntrinsicBounds(
                        editText.getCompoundDrawables()[0], null, null, null);
            }
        });
    }

    /**
     * Set the international code of the view.
     *
     * @param code The international code to set.
     */
    public void setInternationalCode(String code) {
        // Normalises the code to a leading plus: "44" becomes "+44", and "+44" is kept as is.
        if (code.startsWith("+")) {
            internationalCode = code;
        } else {
            internationalCode = String.format("+%s", code);
        }

        // The field must be set before this branch, because createCountryCodeDrawable reads
        // internationalCode rather than its argument. In the material layout, the text and its
        // accessibility description are updated instead.
        if (isMaterialLayout) {
            if (tvInternationalCode != null) {
                tvInternationalCode.setText(internationalCode);
                tvInternationalCode.setContentDescription("Choose country, " + internationalCode + " selected button");
            }
        } else
            setDrawableLeft(createCountryCodeDrawable(code));
    }

    public String getInternationalCode() {
        return internationalCode;
    }

    /**
     * Create a country code view for the left of the text.
     *
     * @param code Unused; the stored international code is shown.
     * @return The created view.
     */
    protected View createCountryCodeDrawable(String code) {
        // The view is inflated with no parent. setDrawableLeft then turns the returned view into a
        // drawable.
        View drawableView = LayoutInflater.from(getContext()).inflate(
                R.layout.international_code_view, null);
        FontTextView tv = (FontTextView) drawableView
                .findViewById(R.id.tvInternationalCode);
        tv.setText(internationalCode);
        tv.setContentDescription(internationalCode + " button");
        return drawableView;
    }

    /**
     * Set a drawable in the left of the editText.
     *
     * @param view The view to convert in a drawable.
     */
    @SuppressWarnings("deprecation")
    protected void setDrawableLeft(View view) {
        // Replaces the left drawable with the rendered code view, keeps the right drawable, and
        // clears top and bottom.
        editText.setCompoundDrawablesWithIntrinsicBounds(
                BitmapUtils.convertViewToDrawable(ZensaRixEditTextPhone.this
                        .getContext(), view),
                null,
                editText.getCompoundDrawables()[2],
                null);
    }


    /**
     * Builds a new InternationalPhone on each call from the stored code, the untrimmed field text
     * and isoCode.
     */
    public InternationalPhone getPhoneNumber() {
        return new InternationalPhone(
                getContext(), internationalCode, editText.getText().toString(), isoCode);
    }

    /**
     * The code is set before the text, so the text watcher fired by setText validates against the
     * new code.
     */
    public void updateView(final InternationalPhone internationalPhone) {
        setInternationalCode(internationalPhone.getIntlCode());
        isoCode = internationalPhone.getIsoCode();
        editText.setText(internationalPhone.getPhoneWithoutInternationalCode());
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }
}
