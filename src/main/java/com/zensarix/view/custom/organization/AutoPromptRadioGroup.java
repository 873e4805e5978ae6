/*
 * A RadioGroup that inflates three join-option buttons into itself, gives itself full-width layout
 * params with equal margins, and starts with the temporary-join button checked.
 * getSubscriptionType maps the checked button's position among the group's children to a
 * subscription type.
 */
package com.zensarix.view.custom.organization;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zensarix.activities.R;
import com.zensarix.organization.subscription.OrganizationSubscription;

public class AutoPromptRadioGroup extends RadioGroup
{
    RadioButton rbTempJoin;
    RadioButton rbPermanentJoin;
    RadioButton rbNoJoin;

    public AutoPromptRadioGroup(Context context)
    {
        super(context);
        this.inflate(context);
    }

    public AutoPromptRadioGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.inflate(context);
    }

    private void inflate(Context context)
    {
        //setup proper layout and margins
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Converts 10 dp to pixels using the system display density; at density 2.0 the margin is
        // 20 px on every side.
        int margin = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
        layoutParams.setMargins(margin, margin, margin, margin);
        this.setLayoutParams(layoutParams);

        //inflate giving the view parameters
        LayoutInflater.from(context).inflate(R.layout.radio_group_auto_prompt, this, true);

        this.rbTempJoin = (RadioButton) this.findViewById(R.id.rbTempJoin);
        this.rbPermanentJoin = (RadioButton) this.findViewById(R.id.rbPermanentJoin);
        this.rbNoJoin = (RadioButton) this.findViewById(R.id.rbNoJoin);

        // Makes the temporary-join option the default, so getSubscriptionType returns AUTO until
        // the user picks another button.
        this.check(R.id.rbTempJoin);
    }

    public OrganizationSubscription.SubscriptionType getSubscriptionType()
    {
        // Position 0 maps to AUTO and 1 to MANUAL; any other position, including -1 when no
        // checked button is found among the direct children, falls through to null.
        switch (this.indexOfChild(this.findViewById(this.getCheckedRadioButtonId())))
        {
            case 0:
                return OrganizationSubscription.SubscriptionType.AUTO;
            case 1:
                return OrganizationSubscription.SubscriptionType.MANUAL;
            default:
                break;
        }

        return null;
    }
}
