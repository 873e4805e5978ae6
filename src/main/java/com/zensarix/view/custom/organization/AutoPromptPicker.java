/*
 * A LinearLayout that inflates a dialog layout holding a spinner of organization subscriptions and
 * a join-options radio group, and lets the caller read back both choices. The list given to the
 * list-taking constructor becomes the spinner's data through the inner adapter, which draws each
 * entry as its organization name in black. Only that constructor inflates the layout, so the two
 * getters depend on it having been used.
 */
package com.zensarix.view.custom.organization;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.organization.subscription.OrganizationSubscription;

import java.util.List;

public class AutoPromptPicker extends LinearLayout
{
    private List<OrganizationSubscription> organizationSubscriptions;

    protected Spinner spinnerOrgSelection;

    public AutoPromptPicker(Context context)
    {
        super(context);
    }

    public AutoPromptPicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AutoPromptPicker(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public AutoPromptPicker(Context context, List<OrganizationSubscription> organizationSubscriptions)
    {
        super(context);
        // Must be assigned before inflate runs, because the adapter built there reads this list.
        this.organizationSubscriptions = organizationSubscriptions;
        this.inflate(context);
    }

    private void inflate(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the layout's children children of the picker, so the
        // findViewById lookups here and in getRgJoinOptions can find them.
        inflater.inflate(R.layout.alert_dialog_auto_prompt_picker, this, true);

        this.spinnerOrgSelection = findViewById(R.id.spinnerOrgSelection);

        //populate spinner
        ArrayAdapter<OrganizationSubscription> adapter = new OrganizationSelectionAdapter(this.getContext(),
                                                                                          organizationSubscriptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        this.spinnerOrgSelection.setAdapter(adapter);
    }

    public OrganizationSubscription getSelectedOrganizationSubscription()
    {
        // Returns null when the spinner has no selection, for example when the list was empty.
        return (OrganizationSubscription) this.spinnerOrgSelection.getSelectedItem();
    }

    public AutoPromptRadioGroup getRgJoinOptions()
    {
        // Looks the radio group up by id inside the inflated layout on every call, rather than
        // caching it.
        return findViewById(R.id.rgJoinOptions);
    }

    /**
     * Supplies the spinner with one TextView per subscription, showing the organization name for
     * both the closed spinner and its dropdown rows.
     */
    public class OrganizationSelectionAdapter extends ArrayAdapter<OrganizationSubscription>
    {
        public OrganizationSelectionAdapter(Context context, List<OrganizationSubscription> organizationSubscriptions)
        {
            // Resource id 0 is passed because both getView and getDropDownView inflate their own
            // row layouts.
            super(context, 0, organizationSubscriptions);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Get the data item for this position
            OrganizationSubscription organizationSubscription = getItem(position);

            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null)
            {
                // Closed-spinner rows use the platform simple_spinner_item layout; a recycled
                // convertView is reused as is.
                convertView = LayoutInflater.from(getContext()).inflate(
                        android.R.layout.simple_spinner_item, parent, false);
            }

            // The cast holds because the platform row layouts used here have a TextView as their
            // root.
            TextView textViewOrg = (TextView) convertView;
            textViewOrg.setTextColor(Color.BLACK);
            // A null item shows empty text instead of throwing.
            textViewOrg.setText(organizationSubscription != null ? organizationSubscription.getOrganizationName() : null);

            // Return the completed view to render on screen
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            // Get the data item for this position
            OrganizationSubscription organizationSubscription = getItem(position);

            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null)
            {
                // Dropdown rows use simple_dropdown_item_1line instead of the layout given to
                // setDropDownViewResource, since this override inflates its own.
                convertView = LayoutInflater.from(getContext()).inflate(
                        android.R.layout.simple_dropdown_item_1line, parent, false);
            }

            TextView textViewOrg = (TextView) convertView;
            textViewOrg.setTextColor(Color.BLACK);
            textViewOrg.setText(organizationSubscription != null ? organizationSubscription.getOrganizationName() : null);

            // Return the completed view to render on screen
            return convertView;
        }
    }
}
