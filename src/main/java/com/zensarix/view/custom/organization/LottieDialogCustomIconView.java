/*
 * A LinearLayout that inflates the Lottie alert dialog layout into itself and exposes the
 * join-options radio group inside it.
 */
package com.zensarix.view.custom.organization;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zensarix.activities.R;

public class LottieDialogCustomIconView extends LinearLayout
{
    public LottieDialogCustomIconView(Context context)
    {
        super(context);
        this.inflate(context);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
    }

    private void inflate(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.alert_dialog_lottie, this, true);
    }

    public AutoPromptRadioGroup getRgJoinOptions()
    {
        // Uses the same id as AutoPromptPicker, so callers can fetch the group the same way from
        // either dialog view.
        return findViewById(R.id.rgJoinOptions);
    }
}
