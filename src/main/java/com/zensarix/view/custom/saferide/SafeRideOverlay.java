/*
 * A RelativeLayout of pickup and drop-off fields, a request-ride button and a hint label. The
 * attribute-taking constructor inflates the layout, and onFinishInflate binds the child views and
 * attaches one shared text watcher. The watcher enables the request button only when both fields
 * hold text. setInputOnClickListener and setHintText use the bound fields, so they should run
 * after onFinishInflate.
 */
package com.zensarix.view.custom.saferide;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.view.custom.TypeFaceButton;

public class SafeRideOverlay extends RelativeLayout {

    public EditText etPickUp;
    public EditText etDropOff;
    public TypeFaceButton bRequestRide;
    TextView tvSafeRideHint;

    public SafeRideOverlay(Context context) {
        super(context);
    }

    View.OnClickListener clickListener;

    /**
     * A null listener is stored but leaves the fields' existing click listeners unchanged.
     */
    public void setInputOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
        if (clickListener != null) {
            etPickUp.setOnClickListener(clickListener);
            etDropOff.setOnClickListener(clickListener);
        }
    }

    public SafeRideOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated children direct descendants, which the
        // findViewById calls in onFinishInflate rely on.
        inflater.inflate(R.layout.view_saferide_input, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        etPickUp = (EditText)this.findViewById(R.id.etPickUp);
        etDropOff = (EditText)this.findViewById(R.id.etDropOff);
        bRequestRide = (TypeFaceButton)this.findViewById(R.id.bRequestRide);
        tvSafeRideHint = (TextView)this.findViewById(R.id.tvSafeRideHint);
        // Injection runs after the child views are bound and before the text listeners are
        // attached.
        NetComponent.getInstance().inject(this);

        // Both fields share one watcher, so editing either one re-checks the state of both.
        etPickUp.addTextChangedListener(textWatcher);
        etDropOff.addTextChangedListener(textWatcher);
    }

    private void updateRequestRideVisibility() {
        // Enabling needs both fields non-empty; for example, pickup "A" with an empty drop-off
        // leaves the button disabled.
        if (etPickUp.getText().length() == 0 || etDropOff.getText().length() == 0)
            bRequestRide.setEnabled(false);
        else {
            bRequestRide.setEnabled(true);
        }
    }

    public void setHintText(String hintText) {
        tvSafeRideHint.setText(hintText);
    }

    /**
     * Only onTextChanged does any work; the other two callbacks are required by the interface and
     * left empty.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateRequestRideVisibility();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


}
